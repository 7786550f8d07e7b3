/*
 * Draws a 12-spoke spinner around the center of its bounds and animates it by redrawing at a new
 * whole-step rotation. A ValueAnimator counts from 0 to 12 each second and invalidates only when
 * the step changes. draw turns the canvas by the step times 30 degrees and paints the spokes with
 * rising alpha taken from the paint's current alpha.
 */
package com.lorlador.kuaixiushifu.widget.refreshlayout.internal

import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/**
 * 菊花加载图：12 根辐条，透明度依次递增；start() 后每步转 30 度
 */
class ProgressDrawable : Drawable(), Animatable {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF666666.toInt()
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
    }

    private var rotateStep = 0

    private val animator = ValueAnimator.ofInt(0, 12).apply {
        duration = 1000
        interpolator = LinearInterpolator()
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            val step = it.animatedValue as Int
            // Skipping repeated values keeps redraws to about twelve per second.
            if (step != rotateStep) {
                rotateStep = step
                invalidateSelf()
            }
        }
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val size = minOf(bounds.width(), bounds.height()).toFloat()
        if (size <= 0f) {
            return
        }
        val radius = size / 2f
        val lineWidth = size / 12f
        paint.strokeWidth = lineWidth
        // Spoke alphas are scaled from the alpha set through setAlpha and restored afterwards, so
        // repeated draws do not compound.
        val baseAlpha = paint.alpha
        canvas.save()
        canvas.translate(bounds.exactCenterX(), bounds.exactCenterY())
        canvas.rotate(rotateStep * 30f)
        for (i in 0 until 12) {
            canvas.rotate(30f)
            // Integer math with a base of 255: the first spoke gets 255 * 5 / 17 = 75 and the last
            // gets 255 * 16 / 17 = 240.
            paint.alpha = baseAlpha * (i + 5) / 17
            // Each spoke runs from one line width inside the edge to halfway toward the center,
            // measured upward after the rotations.
            canvas.drawLine(0f, -radius + lineWidth, 0f, -radius / 2f + lineWidth / 2f, paint)
        }
        paint.alpha = baseAlpha
        canvas.restore()
    }

    override fun getIntrinsicWidth(): Int = DEFAULT_SIZE

    override fun getIntrinsicHeight(): Int = DEFAULT_SIZE

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun start() {
        if (!animator.isRunning) {
            animator.start()
        }
    }

    override fun stop() {
        // cancel leaves rotateStep where it stopped, so a stopped spinner keeps its last frame.
        animator.cancel()
    }

    override fun isRunning(): Boolean = animator.isRunning

    /**
     * DEFAULT_SIZE uses the system display density rather than a context's, rounded to the nearest
     * pixel.
     */
    companion object {
        // 默认 20dp
        private val DEFAULT_SIZE = (20 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
}
