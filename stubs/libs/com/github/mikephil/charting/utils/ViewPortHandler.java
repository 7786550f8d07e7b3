// Stand-in for MPAndroidChart's ViewPortHandler (com.github.mikephil.charting.utils, library not
// served): the rectangle of a chart's view that holds the data.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF content = new RectF();

    public void setContent(float left, float top, float right, float bottom) {
        content.set(left, top, Math.max(left, right), Math.max(top, bottom));
    }

    public RectF getContentRect() {
        return content;
    }

    public float contentLeft() {
        return content.left;
    }

    public float contentTop() {
        return content.top;
    }

    public float contentRight() {
        return content.right;
    }

    public float contentBottom() {
        return content.bottom;
    }
}
