// Stand-in for MPAndroidChart's ChartAnimator (com.github.mikephil.charting.animation, library not
// served): the growth phase (0..1) a chart is drawn at while it animates in.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener listener;
    private float phaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            listener.onAnimationUpdate(a);
        });
        animator.start();
    }
}
