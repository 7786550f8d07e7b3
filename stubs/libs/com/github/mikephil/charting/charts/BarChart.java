// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting.charts, library not served):
// bars drawn by a BarChartRenderer (replaceable) over the axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean highlightFullBarEnabled;

    /**
     * Only this two-argument constructor exists in the stub; MPAndroidChart's BarChart can also be
     * built from a context alone.
     */
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return drawBarShadow;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    @Override
    public boolean isDrawValueAboveBarEnabled() {
        return drawValueAboveBar;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /** Kept only: this stand-in highlights nothing. */
    public boolean isHighlightFullBarEnabled() {
        return highlightFullBarEnabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBarEnabled = enabled;
    }
}
