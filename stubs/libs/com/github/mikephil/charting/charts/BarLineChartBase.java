// Stand-in for MPAndroidChart's BarLineChartBase (com.github.mikephil.charting.charts, library not
// served): x axis and left/right y axes with labels and grid lines around the data area. Unless
// set, the x range is the data's ±0.5 and the y range runs from 0 to the largest value rounded up
// to a label step. setScaleMinima(sx, …) shows 1/sx of the x range at a time, dragged sideways
// when touch is on; pinch zoom and highlighting are not done.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.Transformer;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    protected final Transformer mTransformer = new Transformer(mViewPortHandler);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawGridBackground;
    private boolean doubleTapToZoomEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean scaleEnabled = true;
    private float minScaleX = 1f;
    private float scrollX;
    private float visibleX;
    private float lastTouchX;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Transformer getTransformer() {
        return mTransformer;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Kept only: no zooming here. */
    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    /** Kept only: this stand-in highlights nothing. */
    public boolean isHighlightPerDragEnabled() {
        return highlightPerDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    /** Kept only: there is no pinch zoom to switch off. */
    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /**
     * scaleY is ignored in this stub, so only the x window narrows, whereas MPAndroidChart also
     * takes it as the minimum vertical zoom.
     */
    public void setScaleMinima(float scaleX, float scaleY) {
        minScaleX = Math.max(1f, scaleX);
        invalidate();
    }

    private static float niceStep(float raw) {
        if (raw <= 0) return 1;
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(raw)));
        float n = raw / magnitude;
        return (n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * magnitude;
    }

    @Override
    protected void drawChart(Canvas c) {
        float[] range = mData.getRange();
        float xMin = Float.isNaN(xAxis.getAxisMinimum()) ? range[0] - 0.5f : xAxis.getAxisMinimum();
        float xMax = Float.isNaN(xAxis.mAxisMaximum) ? range[1] + 0.5f : xAxis.mAxisMaximum;
        float yMin = Float.isNaN(axisLeft.getAxisMinimum()) ? Math.min(0, range[2]) : axisLeft.getAxisMinimum();
        float yMax = Float.isNaN(axisLeft.mAxisMaximum) ? range[3] : axisLeft.mAxisMaximum;
        float step = niceStep((yMax - yMin) / (axisLeft.getLabelCount() - 1));
        if (Float.isNaN(axisLeft.mAxisMaximum)) yMax = yMin + step * Math.max(1, (float) Math.ceil((yMax - yMin) / step));

        // room for the labels
        mTextPaint.setTextSize(dp(axisLeft.getTextSize()));
        float yLabelWidth = axisLeft.isEnabled() && axisLeft.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART
                ? mTextPaint.measureText(axisLeft.getFormattedLabel(yMax)) + dp(6) : 0;
        mTextPaint.setTextSize(dp(xAxis.getTextSize()));
        float xLabelHeight = xAxis.isEnabled() ? mTextPaint.getFontSpacing() + dp(4) : 0;
        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        mViewPortHandler.setContent(mViewPortHandler.contentLeft() + yLabelWidth,
                mViewPortHandler.contentTop() + (xTop ? xLabelHeight : 0),
                mViewPortHandler.contentRight(), mViewPortHandler.contentBottom() - (xTop ? 0 : xLabelHeight));
        float left = mViewPortHandler.contentLeft(), right = mViewPortHandler.contentRight();
        float top = mViewPortHandler.contentTop(), bottom = mViewPortHandler.contentBottom();

        visibleX = (xMax - xMin) / minScaleX;
        scrollX = Math.max(0, Math.min(scrollX, (xMax - xMin) - visibleX));
        float from = xMin + scrollX;
        mTransformer.prepare(from, visibleX, yMin, yMax - yMin);

        // The fill colour is fixed in this stub, while MPAndroidChart takes it from
        // setGridBackgroundColor, whose default is the same light grey.
        if (drawGridBackground) {
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(0xFFF0F0F0);
            c.drawRect(left, top, right, bottom, linePaint);
        }
        linePaint.setStrokeWidth(dp(1));

        // y axis: grid lines and labels on every step
        mTextPaint.setTextSize(dp(axisLeft.getTextSize()));
        mTextPaint.setColor(axisLeft.getTextColor());
        boolean outside = axisLeft.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        mTextPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float v = yMin; v <= yMax + step / 2; v += step) {
            float py = mTransformer.pixelY(v);
            if (axisLeft.isDrawGridLinesEnabled()) {
                linePaint.setColor(axisLeft.getGridColor());
                c.drawLine(left, py, right, py, linePaint);
            }
            if (axisLeft.isEnabled()) {
                c.drawText(axisLeft.getFormattedLabel(v), outside ? left - dp(4) : left + dp(2), py - dp(2), mTextPaint);
            }
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            linePaint.setColor(axisLeft.getAxisLineColor());
            c.drawLine(left, top, left, bottom, linePaint);
        }
        // Only the right axis line is drawn in this stub; MPAndroidChart also draws the right
        // axis's labels and grid lines from that axis's own range when it is enabled.
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            linePaint.setColor(axisRight.getAxisLineColor());
            c.drawLine(right, top, right, bottom, linePaint);
        }

        // x axis: a label on each granularity step inside the visible window
        if (xAxis.isEnabled()) {
            mTextPaint.setTextSize(dp(xAxis.getTextSize()));
            mTextPaint.setColor(xAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float axisY = xTop ? top : bottom;
            if (xAxis.isDrawAxisLineEnabled()) {
                linePaint.setColor(xAxis.getAxisLineColor());
                c.drawLine(left, axisY, right, axisY, linePaint);
            }
            float g = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1;
            g *= Math.max(1, (float) Math.ceil(visibleX / g / (xAxis.getLabelCount() + 1)));
            float textY = xTop ? top - dp(4) : bottom + mTextPaint.getFontSpacing();
            for (float v = (float) Math.ceil(from / g) * g; v <= from + visibleX; v += g) {
                float px = mTransformer.pixelX(v);
                if (xAxis.isDrawGridLinesEnabled()) {
                    linePaint.setColor(xAxis.getGridColor());
                    c.drawLine(px, top, px, bottom, linePaint);
                }
                c.drawText(xAxis.getFormattedLabel(v), px, textY, mTextPaint);
            }
        }

        if (mRenderer != null) {
            c.save();
            c.clipRect(left, 0, right, getHeight());
            mRenderer.drawData(c);
            mRenderer.drawValues(c);
            c.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dragging here needs only touch on and setScaleMinima above 1; there is no setDragEnabled
        // check and no fling deceleration, both of which MPAndroidChart's touch handling has.
        if (!mTouchEnabled || mData == null || minScaleX <= 1f) return super.onTouchEvent(event);
        float width = mViewPortHandler.contentRight() - mViewPortHandler.contentLeft();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (width > 0) scrollX -= (event.getX() - lastTouchX) / width * visibleX;
                lastTouchX = event.getX();
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
