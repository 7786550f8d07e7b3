// Stand-in for MPAndroidChart's BarChartRenderer (com.github.mikephil.charting.renderer, library not
// served): one rectangle per entry, from 0 to its value (grown by the animation phase), painted
// with the set's fill gradient or colour; the value text above the bar (or just inside its top).
// Subclasses change the bar's shape by overriding drawBar.
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected final BarDataProvider mChart;
    protected final Paint mShadowPaint = new Paint();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        // The shadow colour is a fixed light grey here, whereas the library's renderer takes it
        // from each data set.
        mShadowPaint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
    }

    /** The bar of an entry in pixels. */
    protected RectF barRect(BarEntry e, float barWidth) {
        float y = e.getY() * mAnimator.getPhaseY();
        RectF r = new RectF(e.getX() - barWidth / 2, Math.max(y, 0), e.getX() + barWidth / 2, Math.min(y, 0));
        mChart.getTransformer().rectValueToPixel(r);
        return r;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        // Every data set is drawn here, whereas the library's renderer skips data sets that are
        // not visible.
        for (int i = 0; i < data.getDataSetCount(); i++) drawDataSet(c, data.getDataSetByIndex(i), i);
    }

    protected void drawDataSet(Canvas c, BarDataSet dataSet, int index) {
        float barWidth = mChart.getBarData().getBarWidth();
        for (int j = 0; j < dataSet.getEntries().size(); j++) {
            RectF bar = barRect(dataSet.getEntries().get(j), barWidth);
            if (mChart.isDrawBarShadowEnabled()) {
                c.drawRect(bar.left, mViewPortHandler.contentTop(), bar.right, mViewPortHandler.contentBottom(), mShadowPaint);
            }
            mRenderPaint.setShader(null);
            if (!dataSet.getFills().isEmpty()) {
                dataSet.getFills().get(j % dataSet.getFills().size()).applyTo(mRenderPaint, bar);
            } else {
                mRenderPaint.setColor(dataSet.getColor(j));
            }
            drawBar(c, bar, mRenderPaint);
        }
        mRenderPaint.setShader(null);
    }

    protected void drawBar(Canvas c, RectF bar, Paint paint) {
        c.drawRect(bar, paint);
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null || !data.isDrawValuesEnabled()) return;
        float density = Resources.getSystem().getDisplayMetrics().density;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            BarDataSet set = data.getDataSetByIndex(i);
            mValuePaint.setTextSize(set.getValueTextSize() * density);
            mValuePaint.setColor(set.getValueTextColor());
            for (BarEntry e : set.getEntries()) {
                RectF bar = barRect(e, data.getBarWidth());
                // A negative bar's text also goes above its top edge, which is the zero line,
                // whereas the library puts it below the bar.
                float y = mChart.isDrawValueAboveBarEnabled() ? bar.top - 4 * density : bar.top + mValuePaint.getTextSize();
                c.drawText(data.formatValue(e.getY(), e, i), bar.centerX(), y, mValuePaint);
            }
        }
    }
}
