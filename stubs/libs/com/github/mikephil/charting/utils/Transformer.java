// Stand-in for MPAndroidChart's Transformer (com.github.mikephil.charting.utils, library not
// served): turns chart values into pixels inside the view port, for the visible x window.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
    private final ViewPortHandler viewPort;
    private float xMin, xRange = 1, yMin, yRange = 1;

    public Transformer(ViewPortHandler viewPort) {
        this.viewPort = viewPort;
    }

    public void prepare(float xMin, float xRange, float yMin, float yRange) {
        this.xMin = xMin;
        this.xRange = xRange > 0 ? xRange : 1;
        this.yMin = yMin;
        this.yRange = yRange > 0 ? yRange : 1;
    }

    public float pixelX(float x) {
        return viewPort.contentLeft() + (x - xMin) / xRange * (viewPort.contentRight() - viewPort.contentLeft());
    }

    public float pixelY(float y) {
        return viewPort.contentBottom() - (y - yMin) / yRange * (viewPort.contentBottom() - viewPort.contentTop());
    }

    /** Converts a rectangle given in values (left, top, right, bottom) to pixels, in place. */
    public void rectValueToPixel(RectF r) {
        r.set(pixelX(r.left), pixelY(r.top), pixelX(r.right), pixelY(r.bottom));
        r.sort();
    }
}
