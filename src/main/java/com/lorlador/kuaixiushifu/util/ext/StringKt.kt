/*
 * Extension functions on String for parsing numbers with a zero fallback, masking phone numbers
 * and names, building full image URLs from stored paths, trimming decimal text, copying text to
 * the clipboard with a toast, and adding a blur parameter to image URLs. The parsing helpers catch
 * every exception and return zero, so null or text such as "12a" gives 0 instead of failing. The
 * image helpers share one rule: a path starting with https is kept, a leading "kuaixiu/images" is
 * removed, and the rest is joined to the image host with a single slash. copyText takes its
 * context from App and replaces the shared toast from the util package.
 */
package com.lorlador.kuaixiushifu.util.ext

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.Gravity
import android.widget.Toast
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.model.CommonImageInfo
import com.lorlador.kuaixiushifu.util.toast
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * html字符串转换
 */
fun String.fromHtml(): Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
} else {
    Html.fromHtml(this)
}

/**
 * String可空转换Int
 */
fun String?.str2Int(): Int {
    return try {
        // A null receiver throws on the !! and falls into the catch, so null and non-numeric text
        // both give 0.
        this!!.toInt()
    } catch (e: Exception) {
        0
    }
}

/**
 * String可空转换Long
 */
fun String?.str2Long(): Long {
    return try {
        this?.toLong() ?: 0L
    } catch (e: Exception) {
        0L
    }
}

/**
 * String可空转换Double
 */
fun String?.str2Double(): Double {
    return try {
        this?.toDouble() ?: 0.0
    } catch (e: Exception) {
        0.0
    }
}

/**
 * 验证字符串是否是手机号
 */
fun String?.isPhoneNumber(): Boolean {
    if (this.isNullOrEmpty()) {
        return false
    }
    // The whole string must be 11 digits, a 1 then a digit from 3 to 9: "13812345678" matches,
    // "12812345678" does not.
    return "[1][3456789]\\d{9}".toRegex().matches(this)
}

/**
 * 手机号中间四位隐藏
 */
fun String.phoneGone(): String {
    return try {
        // Characters at indices 3 to 6 are replaced, so "13812345678" becomes "138****5678";
        // shorter input makes replaceRange throw, and the string is then returned unchanged.
        this.replaceRange(3, 7, "****").toString()
    } catch (e: Exception) {
        this
    }
}

/**
 * 姓名脱敏：两个字的姓名在两字之间插入*，其余把第二个字替换为*
 */
fun String.nameGone(): String {
    return try {
        if (length == 2) {
            "${this[0]}*${this[1]}"
        } else {
            // For "abc" this gives "a*c"; an empty string makes replaceRange throw and comes back
            // unchanged.
            this.replaceRange(1, 2, "*").toString()
        }
    } catch (e: Exception) {
        this
    }
}

/**
 * 转换为预览图片格式
 * @param isAddHost 是否需要加图片服务器地址
 */
fun String.imageList(isAddHost: Boolean = false): MutableList<CommonImageInfo> {
    val images = mutableListOf<CommonImageInfo>()
    // With a separator, each segment goes through the same host rule as the single-path branch
    // below; without one, an empty string yields an empty list.
    if (contains("|")) {
        images.addAll(this.split("|").map {
            var realPath = it
            if (isAddHost && !realPath.startsWith("https://")) {
                if (realPath.startsWith("kuaixiu/images")) {
                    // After the prefix is removed, "kuaixiu/images/a.jpg" becomes "/a.jpg", which
                    // then takes the branch that adds no extra slash.
                    realPath = realPath.replace("kuaixiu/images", "")
                }
                realPath = if (realPath.startsWith("/")) {
                    "https://storage.example/kuaixiu/images$realPath"
                } else {
                    "https://storage.example/kuaixiu/images/$realPath"
                }
            }
            CommonImageInfo(originUrl = realPath)
        })
    } else {
        if (isNotEmpty()) {
            var realPath = this
            if (isAddHost && !realPath.startsWith("https://")) {
                if (realPath.startsWith("kuaixiu/images")) {
                    realPath = realPath.replace("kuaixiu/images", "")
                }
                realPath = if (realPath.startsWith("/")) {
                    "https://storage.example/kuaixiu/images$realPath"
                } else {
                    "https://storage.example/kuaixiu/images/$realPath"
                }
            }
            images.add(CommonImageInfo(originUrl = realPath))
        }
    }

    return images
}

/**
 * 图片路径加图片服务器地址
 * @param isAddHost 是否需要加图片服务器地址
 */
fun String.addImageHost(isAddHost: Boolean = true): String {
    var realPath = this
    if (isAddHost && !realPath.startsWith("https://")) {
        // Same prefix handling as imageList, so "a.jpg", "/a.jpg" and "kuaixiu/images/a.jpg" all
        // map to the host path followed by "/a.jpg".
        realPath = if (realPath.startsWith("kuaixiu/images")) {
            realPath.replace("kuaixiu/images", "")
        } else {
            realPath
        }
        realPath = if (realPath.startsWith("/")) {
            "https://storage.example/kuaixiu/images$realPath"
        } else {
            "https://storage.example/kuaixiu/images/$realPath"
        }
    }
    return realPath
}

/**
 * 处理String类型小数位
 */
fun String.strDoubleFormat(): String {
    var costs = this
    if (costs.contains(".")) {
        // Truncates toward zero at two decimals and drops trailing zeros: "12.509" gives "12.5"
        // and "3.00" gives "3". Text with a dot must be a valid decimal, because BigDecimal throws
        // on anything else and nothing here catches it.
        costs =
            BigDecimal(costs).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
    }
    return costs
}

/**
 * string复制到剪切板
 */
fun String.copyText() {
    if (isEmpty()) {
        return
    }
    val clipboardManager =
        App.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    val clipData = ClipData.newPlainText("", this)
    // If the clipboard service is missing, the copy is skipped, but the toast below still runs.
    clipboardManager?.setPrimaryClip(clipData)
    val snackbarText = "$this 已复制到剪贴板"
    if (snackbarText.isNotEmpty()) {
        val context = App.context
        //只有找到本进程且不在前台时才不弹提示
        val isForeground = try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningProcess =
                am.runningAppProcesses.firstOrNull { it.processName == context.packageName }
            runningProcess == null || runningProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } catch (e: Exception) {
            true
        }
        if (isForeground) {
            try {
                // Cancelling the previous toast first keeps rapid copies from queuing several
                // messages.
                toast?.cancel()
                toast = Toast.makeText(context, snackbarText, Toast.LENGTH_SHORT)
                toast?.setGravity(Gravity.CENTER, 0, 0)
                toast?.show()
            } catch (e: Exception) {
            }

        }
    }
}

/**
 * 删除小数尾数 0
 */
fun String.subZeroAndDot(): String {
    var s = this
    // The check is indexOf > 0, so a string starting with a dot, such as ".50", is left unchanged.
    if (s.indexOf(".") > 0) {
        // The pattern is anchored at the end, so every trailing zero goes: "2.500" becomes "2.5",
        // and "2.000" becomes "2." and then "2" on the next line.
        s = "0+?$".toRegex().replace(s, "")   //正则表达式，去尾数0
        s = "[.]$".toRegex().replace(s, "")   //正则表达式，去尾数点
    }
    return s
}

/**
 * 图片链接生成高斯模糊图片链接
 */
fun String?.blurUrl(): String {
    if (this.isNullOrEmpty()) return ""
    //如果已经是模糊图片直接返回
    if (contains("x-oss-process=image")) return this
    //追加OSS模糊处理参数
    return this + (if (contains("?")) "&" else "?") + "x-oss-process=image/blur,r_30,s_30"
}

fun String?.value() = this ?: ""
