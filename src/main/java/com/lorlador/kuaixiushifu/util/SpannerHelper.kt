/*
 * Builds styled text in a chain of calls. Each append records where the new text starts, and each
 * style call spans from that point to the current end. Several styles can stack on the same piece
 * of text. create returns the builder itself, not a copy.
 */
package com.lorlador.kuaixiushifu.util

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/**
 * 富文本拼接：每个样式作用于最后一次追加的文字
 */
class SpannerHelper {

    private val builder = SpannableStringBuilder()

    private var start = 0

    fun append(text: CharSequence): SpannerHelper {
        start = builder.length
        builder.append(text)
        return this
    }

    fun appendLine(): SpannerHelper = append("\n")

    /**
     * The newline is part of the appended range, so a style applied next covers both the text and
     * its newline.
     */
    fun appendLine(text: CharSequence): SpannerHelper = append("$text\n")

    private fun span(what: Any): SpannerHelper {
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing onto text appended later.
        builder.setSpan(what, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun setClickSpan(span: ClickableSpan): SpannerHelper = span(span)

    fun setForegroundColor(color: Int): SpannerHelper = span(ForegroundColorSpan(color))

    fun setFontSize(size: Int, dip: Boolean): SpannerHelper = span(AbsoluteSizeSpan(size, dip))

    fun setBold(): SpannerHelper = span(StyleSpan(Typeface.BOLD))

    fun create(): SpannableStringBuilder = builder
}
