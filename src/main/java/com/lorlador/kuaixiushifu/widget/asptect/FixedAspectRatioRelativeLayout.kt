/*
 * RelativeLayout that, once given a positive aspectRatio, sets its height from the width it is
 * offered.
 */
package com.lorlador.kuaixiushifu.widget.asptect

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * 固定宽高比的RelativeLayout：高度 = 宽度 / aspectRatio。
 * 比例取布局属性 aspectRatio（宽/高，如 1.5），未设置时为 0，按普通RelativeLayout测量。
 */
class FixedAspectRatioRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var aspectRatio = 0f
        set(value) {
            field = value
            requestLayout()
        }

    init {
        // Any attribute named aspectRatio is matched by name alone; when none is present the ratio
        // stays 0.
        if (attrs != null) {
            for (i in 0 until attrs.attributeCount) {
                if (attrs.getAttributeName(i) == "aspectRatio") {
                    aspectRatio = attrs.getAttributeFloatValue(i, 0f)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // With no ratio, or with an UNSPECIFIED width whose size carries no meaning, the layout
        // measures normally.
        if (aspectRatio <= 0f || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // Example: width 300 and ratio 1.5 give an exact height of 200, whatever height the parent
        // offered.
        val height = (width / aspectRatio).toInt()
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }
}
