/*
 * Draws each bar as a path with rounded top corners and square bottom corners, reusing one Path
 * object for every bar.
 */
package com.lorlador.kuaixiushifu.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * 柱状图圆角柱子：柱子顶部两角为半个柱宽的圆角，底部保持直角
 */
class RoundedBarChartRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : BarChartRenderer(chart, animator, viewPortHandler) {

    private val path = Path()

    override fun drawBar(c: Canvas, bar: RectF, paint: Paint) {
        // top and bottom are sorted so that a rect with inverted edges still gets a positive
        // height.
        val top = minOf(bar.top, bar.bottom)
        val bottom = maxOf(bar.top, bar.bottom)
        // The radius is half the width but never more than the height. For example, a bar 20px
        // wide and 6px tall gets a radius of 6; a bar with zero height falls back to drawRect.
        val radius = minOf(bar.width() / 2f, bottom - top)
        if (radius <= 0f) {
            c.drawRect(bar, paint)
            return
        }
        path.reset()
        path.addRoundRect(
            RectF(bar.left, top, bar.right, bottom),
            floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f),
            Path.Direction.CW
        )
        c.drawPath(path, paint)
    }
}
