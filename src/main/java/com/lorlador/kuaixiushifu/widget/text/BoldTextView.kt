/*
 * Gives an AppCompatTextView heavier text by stroking the glyph outlines as well as filling them.
 * The width is read once from the boldWidth attribute and can be changed later with
 * setStrokeWidth. It is pushed onto the text paint on every draw.
 */
package com.lorlador.kuaixiushifu.widget.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lorlador.kuaixiushifu.R

class BoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var strokeWidth = 0f
    init {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.BoldTextView, defStyleAttr, 0
        )
        // If the layout gives no boldWidth, the width defaults to 1.1.
        strokeWidth = a.getFloat(R.styleable.BoldTextView_boldWidth, 1.1f)
        a.recycle()
    }

    /**
     * Changes the width only; nothing is redrawn here, so the value is used at the next onDraw.
     */
    fun setStrokeWidth(width: Float) {
        strokeWidth = width
    }

    override fun onDraw(canvas: Canvas) {
        // The paint is changed only for positive widths, so zero or negative values do not alter
        // the paint's current style or stroke.
        if (strokeWidth > 0) {
            paint.setStrokeWidth(strokeWidth)
            paint.style = Paint.Style.FILL_AND_STROKE
        }
        super.onDraw(canvas)
    }
}
