package com.lorlador.kuaixiushifu.zxinglibrary.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.lorlador.kuaixiushifu.R

/**
 * 扫码框：框外半透明遮罩，四角标记，框内上下移动的扫描线
 */
class ViewfinderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val maskColor = 0x60000000
    private val cornerColor = ContextCompat.getColor(context, R.color.theme)
    private val density = resources.displayMetrics.density
    private val frame = Rect()
    private var scanLineTop = 0

    /**
     * 扫码框：居中的正方形，边长为宽度的 0.65
     */
    private fun framingRect(): Rect {
        val size = (width.coerceAtMost(height) * 0.65f).toInt()
        val left = (width - size) / 2
        val top = (height - size) / 2
        frame.set(left, top, left + size, top + size)
        return frame
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return
        val frame = framingRect()
        //遮罩
        paint.color = maskColor
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top.toFloat(), paint)
        canvas.drawRect(0f, frame.top.toFloat(), frame.left.toFloat(), frame.bottom.toFloat(), paint)
        canvas.drawRect(frame.right.toFloat(), frame.top.toFloat(), width.toFloat(), frame.bottom.toFloat(), paint)
        canvas.drawRect(0f, frame.bottom.toFloat(), width.toFloat(), height.toFloat(), paint)
        //四角
        paint.color = cornerColor
        val length = 20 * density
        val thick = 4 * density
        val l = frame.left.toFloat()
        val t = frame.top.toFloat()
        val r = frame.right.toFloat()
        val b = frame.bottom.toFloat()
        canvas.drawRect(l, t, l + length, t + thick, paint)
        canvas.drawRect(l, t, l + thick, t + length, paint)
        canvas.drawRect(r - length, t, r, t + thick, paint)
        canvas.drawRect(r - thick, t, r, t + length, paint)
        canvas.drawRect(l, b - thick, l + length, b, paint)
        canvas.drawRect(l, b - length, l + thick, b, paint)
        canvas.drawRect(r - length, b - thick, r, b, paint)
        canvas.drawRect(r - thick, b - length, r, b, paint)
        //扫描线
        if (scanLineTop < frame.top || scanLineTop > frame.bottom - thick) {
            scanLineTop = frame.top
        }
        canvas.drawRect(l + thick, scanLineTop.toFloat(), r - thick, scanLineTop + 2 * density, paint)
        scanLineTop += (3 * density).toInt().coerceAtLeast(1)
        postInvalidateDelayed(16, frame.left, frame.top, frame.right, frame.bottom)
    }
}
