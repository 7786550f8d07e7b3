/*
 * Draws a view's current content into a new ARGB_8888 bitmap, first measuring and laying out at
 * content size a view that has no size yet.
 */
package com.lorlador.kuaixiushifu.util.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * 把View当前的内容画到一张同尺寸的Bitmap上（用于分享、保存图片）。
 * 未布局过的View先按内容大小测量和布局。
 */
fun View.covertBitmap(): Bitmap {
    if (width <= 0 || height <= 0) {
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        measure(spec, spec)
        layout(0, 0, measuredWidth, measuredHeight)
    }
    // Each side is at least 1 pixel, since createBitmap rejects a zero width or height.
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}
