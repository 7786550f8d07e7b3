/*
 * Forces the image view into a fixed landscape aspect ratio by taking the width it is offered and
 * setting the height from it, so a card placeholder keeps its shape at any width.
 */
package com.lorlador.kuaixiushifu.widget.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class IdCardImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
         //设置宽高比 150*101
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Height is width × 101 / 150 and is truncated by toInt, so 300 gives 202 and 100 gives
        // 67.33, which becomes 67.
        val height = (width*101) / 150F

        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height.toInt(), MeasureSpec.EXACTLY)
        )
    }
}
