// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components, library not
// served): range, label spacing, grid and line colours, label formatter. A NaN minimum or
// mAxisMaximum means "from the data".
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    /** The top of the axis; the app sets it directly. */
    public float mAxisMaximum = Float.NaN;
    private float axisMinimum = Float.NaN;
    private float granularity = 1f;
    private int labelCount = 6;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private int gridColor = Color.rgb(0xDD, 0xDD, 0xDD);
    private int axisLineColor = Color.GRAY;
    private IAxisValueFormatter valueFormatter;

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** force is not needed here: labels sit on whole granularity steps. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, count);
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public String getFormattedLabel(float value) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value, this);
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
