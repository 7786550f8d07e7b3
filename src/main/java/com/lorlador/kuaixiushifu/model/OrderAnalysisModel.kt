/*
 * colorInt parses the colour string on every read; null, empty or malformed values fall back to
 * R.color.theme.
 */
package com.lorlador.kuaixiushifu.model

import android.graphics.Color

import com.lorlador.kuaixiushifu.R

class OrderAnalysisModel {
    var count = 0

    var symbol = ""
    var color: String? = ""

    val colorInt: Int
        get() = try {
            Color.parseColor(color)
        } catch (e: Exception) {
            com.lorlador.kuaixiushifu.util.ext.color(R.color.theme)
        }
}
