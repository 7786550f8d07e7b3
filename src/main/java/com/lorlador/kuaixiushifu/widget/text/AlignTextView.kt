/*
 * TextView that turns on inter-word justification at construction on API 26 and later, and behaves
 * as a plain AppCompatTextView below that.
 */
package com.lorlador.kuaixiushifu.widget.text

import android.content.Context
import android.os.Build
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 两端对齐的TextView（Android 8.0 及以上生效），用于协议等长文本
 */
class AlignTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }
    }
}
