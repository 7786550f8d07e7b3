/*
 * Formats epoch milliseconds and parses yyyy-MM-dd'T'HH:mm:ss strings with two lazily created
 * SimpleDateFormat instances shared by all callers, in the default time zone. Parse failures are
 * swallowed, so callers get an empty string or 0.
 */
package com.lorlador.kuaixiushifu.util

import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.ceil

/**
 * @description 日期工具类
 */
object TimeUtil {
    val dataFormatYMDHMS by lazy {
        SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
    }

    val dataFormatUTC by lazy {
        // The pattern has no zone field, so parsed text is read in the default time zone.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    }

    fun formatTime(time: Long, dateFormat: SimpleDateFormat): String {
        return dateFormat.format(Date(time))
    }

    fun formatCountDownS(time: Long): String {
        // Rounds up to whole seconds: 1500 ms gives 2, 1000 gives 1 and 0 gives 0.
        val s = ceil(time / 1000f).toLong()
        return "$s"
    }

    fun formatUTCTime(utcTimeStr: String, dateFormat: SimpleDateFormat): String {
        var res = ""
        try {
            // Input must match dataFormatUTC; a parse exception leaves res as the empty string.
            res = formatTime(dataFormatUTC.parse(utcTimeStr).time, dateFormat)
        } catch (e: Exception) {

        }
        return res
    }

    /**
     * 获取两个时间的天数差
     */
    fun getDiffDay(timeStr1: String, timeStr2: String): Long {
        var res = 0L
        try {
            val t1 = dataFormatUTC.parse(timeStr1).time
            val t2 = dataFormatUTC.parse(timeStr2).time
            val divert = t1 - t2
            // Long division truncates toward zero: 36 hours gives 1 and minus 36 hours gives -1.
            // The result is positive when timeStr1 is later.
            res = divert / (24 * 60 * 60 * 1000)
        } catch (e: Exception) {

        }
        return res
    }

    /**
     * 获取离指定时间[currentMills]还有多少天差
     */
    fun getDiffDay(timeStr: String, currentMills: Long): Long {
        var res = 0L
        try {
            val t1 = dataFormatUTC.parse(timeStr).time
            val divert = t1 - currentMills
            // Same truncation; the result is positive when timeStr lies after currentMills and 0
            // when parsing fails.
            res = divert / (24 * 60 * 60 * 1000)
        } catch (e: Exception) {

        }
        return res
    }
}
