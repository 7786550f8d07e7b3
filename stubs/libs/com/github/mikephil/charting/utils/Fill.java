// Stand-in for MPAndroidChart's Fill (com.github.mikephil.charting.utils, library not served): a
// vertical gradient from the start colour (top) to the end colour (bottom) of a bar.
package com.github.mikephil.charting.utils;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class Fill {
    private final int startColor;
    private final int endColor;

    public Fill(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public void applyTo(Paint paint, RectF bar) {
        paint.setShader(new LinearGradient(bar.left, bar.top, bar.left, bar.bottom, startColor, endColor, Shader.TileMode.CLAMP));
    }
}
