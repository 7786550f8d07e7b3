// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts, library not served):
// a ring of slices (sized by value, in the set's colours, a gap of sliceSpace between them,
// growing with the animation phase) around a hole with the centre text. Each slice's value (as a
// percentage when usePercentValues) and entry label are drawn inside the slice or, for
// OUTSIDE_SLICE, at the end of a value line. Rotation and the transparent circle are not drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private boolean rotationEnabled = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int holeColor = Color.WHITE;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private int centerTextColor = Color.BLACK;
    private float entryLabelTextSize = 13f;
    private int entryLabelColor = Color.WHITE;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /** Kept only: the pie does not turn. */
    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** Percent of the radius. */
    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public int getHoleColor() {
        return holeColor;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    @Override
    protected void drawChart(Canvas c) {
        RectF content = mViewPortHandler.getContentRect();
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getEntries();
        boolean outside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float cx = content.centerX(), cy = content.centerY();
        float radius = Math.min(content.width(), content.height()) / 2f * (outside ? 0.7f : 1f);
        float inner = radius * holeRadius / 100f;
        float total = 0;
        for (PieEntry e : entries) total += Math.max(0, e.getValue());

        // slices as a ring: a stroke as wide as ring, on the circle half-way between hole and rim
        slicePaint.setStyle(Paint.Style.STROKE);
        slicePaint.setStrokeWidth(radius - inner);
        float mid = (radius + inner) / 2f;
        RectF ring = new RectF(cx - mid, cy - mid, cx + mid, cy + mid);
        float gap = total > 0 && mid > 0 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / mid) : 0;
        float phase = mAnimator.getPhaseY();
        float angle = 270f;
        float[] middles = new float[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total > 0 ? Math.max(0, entries.get(i).getValue()) / total * 360f * phase : 0;
            middles[i] = angle + sweep / 2f;
            if (sweep > gap) {
                slicePaint.setColor(set.getColor(i));
                c.drawArc(ring, angle + gap / 2f, sweep - gap, false, slicePaint);
            }
            angle += sweep;
        }
        if (inner > 0 && Color.alpha(holeColor) > 0) {
            slicePaint.setStyle(Paint.Style.FILL);
            slicePaint.setColor(holeColor);
            c.drawCircle(cx, cy, inner, slicePaint);
        }
        if (centerText.length() > 0) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(dp(centerTextSize));
            mTextPaint.setColor(centerTextColor);
            // The centre text is drawn here as a single drawText line, so its line breaks and
            // spans are not laid out; MPAndroidChart lays it out inside the hole with a
            // StaticLayout.
            c.drawText(centerText.toString(), cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
        }

        // values and labels
        for (int i = 0; i < entries.size() && total > 0 && phase >= 1f; i++) {
            // This loop runs only once the animation phase reaches 1, so values appear after the
            // slices are fully grown; MPAndroidChart draws them throughout the animation.
            PieEntry e = entries.get(i);
            String value = mData.isDrawValuesEnabled()
                    ? mData.formatValue(usePercentValues ? e.getValue() / total * 100f : e.getValue(), e, 0) : "";
            String label = drawEntryLabels && e.getLabel() != null ? e.getLabel() : "";
            // Value and label share one line here, and when a label exists they also share its
            // size and colour; MPAndroidChart draws them on two lines, each in its own size and
            // colour.
            String text = (set.isFirstDrawLabel() ? label + " " + value : value + " " + label).trim();
            if (text.isEmpty()) continue;
            double a = Math.toRadians(middles[i]);
            float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
            mTextPaint.setTextSize(dp(label.isEmpty() ? set.getValueTextSize() : entryLabelTextSize));
            mTextPaint.setColor(label.isEmpty() ? set.getValueTextColor() : entryLabelColor);
            if (!outside) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                c.drawText(text, cx + cos * mid, cy + sin * mid, mTextPaint);
                continue;
            }
            float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
            float r2 = radius + radius * set.getValueLinePart1Length();
            float x2 = cx + cos * r2, y2 = cy + sin * r2;
            float x3 = x2 + Math.signum(cos) * radius * set.getValueLinePart2Length();
            slicePaint.setStyle(Paint.Style.STROKE);
            slicePaint.setStrokeWidth(dp(1));
            slicePaint.setColor(set.isUseValueColorForLine() ? set.getColor(i) : set.getValueLineColor());
            c.drawLine(cx + cos * r1, cy + sin * r1, x2, y2, slicePaint);
            c.drawLine(x2, y2, x3, y2, slicePaint);
            mTextPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            c.drawText(text, x3 + Math.signum(cos) * dp(2), y2 - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
        }
    }
}
