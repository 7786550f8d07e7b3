// Stand-in for MPAndroidChart's PieDataSet (com.github.mikephil.charting.data, library not served):
// slices, the gap between them, and where their texts go. Outside texts hang on a value line:
// part 1 starts at valueLinePart1OffsetPercentage of the radius and runs part1Length (fraction of
// the radius) outwards, part 2 runs part2Length sideways. firstDrawLabel puts the entry label
// before the value; useValueColorForLine draws the line in the slice colour.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public enum ValuePosition {INSIDE_SLICE, OUTSIDE_SLICE}

    private float sliceSpace;
    private float valueLinePart1OffsetPercentage = 75f;
    private float valueLinePart1Length = 0.3f;
    private float valueLinePart2Length = 0.4f;
    private int valueLineColor = Color.BLACK;
    private boolean useValueColorForLine;
    private boolean firstDrawLabel;
    private ValuePosition xValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** In dp. */
    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public float getValueLinePart1OffsetPercentage() {
        return valueLinePart1OffsetPercentage;
    }

    public void setValueLinePart1OffsetPercentage(float percent) {
        valueLinePart1OffsetPercentage = percent;
    }

    public float getValueLinePart1Length() {
        return valueLinePart1Length;
    }

    public void setValueLinePart1Length(float length) {
        valueLinePart1Length = length;
    }

    public float getValueLinePart2Length() {
        return valueLinePart2Length;
    }

    public void setValueLinePart2Length(float length) {
        valueLinePart2Length = length;
    }

    public int getValueLineColor() {
        return valueLineColor;
    }

    public void setValueLineColor(int color) {
        valueLineColor = color;
    }

    public boolean isUseValueColorForLine() {
        return useValueColorForLine;
    }

    public void setUseValueColorForLine(boolean enabled) {
        useValueColorForLine = enabled;
    }

    public boolean isFirstDrawLabel() {
        return firstDrawLabel;
    }

    public void setFirstDrawLabel(boolean firstDrawLabel) {
        this.firstDrawLabel = firstDrawLabel;
    }

    public ValuePosition getXValuePosition() {
        return xValuePosition;
    }

    public void setXValuePosition(ValuePosition position) {
        xValuePosition = position;
    }

    public ValuePosition getYValuePosition() {
        return yValuePosition;
    }

    public void setYValuePosition(ValuePosition position) {
        yValuePosition = position;
    }
}
