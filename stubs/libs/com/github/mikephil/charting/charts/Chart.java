// Stand-in for MPAndroidChart's Chart (com.github.mikephil.charting.charts, library not served): a
// view holding its data, renderer, animator and view port; extra offsets (dp) keep the drawing
// away from the edges; without data it says so.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected final ChartAnimator mAnimator = new ChartAnimator(a -> postInvalidateOnAnimation());
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected DataRenderer mRenderer;
    protected final float[] mExtraOffsets = new float[4];
    protected boolean mTouchEnabled = true;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private boolean highlightPerTapEnabled = true;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(DataRenderer renderer) {
        mRenderer = renderer;
        invalidate();
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** Kept only: this stand-in highlights nothing. */
    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Neither the legend nor the description is drawn in this stub, and no room is kept for them;
     * MPAndroidChart draws both when they are enabled.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(dp(12));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        mViewPortHandler.setContent(dp(mExtraOffsets[0]), dp(mExtraOffsets[1]),
                getWidth() - dp(mExtraOffsets[2]), getHeight() - dp(mExtraOffsets[3]));
        drawChart(canvas);
    }

    /** Draws the data inside the view port set from the extra offsets. */
    protected abstract void drawChart(Canvas canvas);
}
