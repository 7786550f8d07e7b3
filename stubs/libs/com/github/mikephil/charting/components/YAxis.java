// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components, library not
// served): labels outside (left of) or inside the data area.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition {OUTSIDE_CHART, INSIDE_CHART}

    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;

    public YAxisLabelPosition getPosition() {
        return position;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }
}
