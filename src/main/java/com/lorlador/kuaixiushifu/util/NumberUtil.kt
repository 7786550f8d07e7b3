/*
 * Formats a double to at most two decimals, rounding up, and then strips trailing zeros and a bare
 * dot so that whole values print without decimals.
 */
package com.lorlador.kuaixiushifu.util

import java.math.RoundingMode
import java.text.DecimalFormat

object NumberUtil {
    private val decimalFormatTwo: DecimalFormat by lazy { DecimalFormat("#.00") }

    /**
     * 保留两位小数点
     */
    fun Double.twoDigits(): String {
        decimalFormatTwo.roundingMode = RoundingMode.UP
        return subZeroAndDot(decimalFormatTwo.format(this))
    }

    @JvmName("twoDigitsOf")
    fun twoDigits(value: Double): String = value.twoDigits()

    /**
     * 使用java正则表达式去掉多余的.与0
     */
    private fun subZeroAndDot(s: String): String {
        var string = s
        // Stripping happens only when a digit comes before the dot, e.g. 2.00 becomes 2. and then
        // 2, while 1.50 becomes 1.5.
        if (string.indexOf(".") > 0) {
            string = string.replace("0+?$".toRegex(), "")
            //如最后一位是.则去掉
            string = string.replace("[.]$".toRegex(), "")
        }
        if (string.indexOf(".") == 0) {
            string = "0$string"
        }
        return string
    }
}
