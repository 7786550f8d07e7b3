// Stand-in for MPAndroidChart's RadarChart (com.github.mikephil.charting.charts, library not
// served). The app only lays it out and never gives it data, so it shows the no-data text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;

public class RadarChart extends Chart<ChartData<?>> {
    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawChart(Canvas canvas) {
    }
}
