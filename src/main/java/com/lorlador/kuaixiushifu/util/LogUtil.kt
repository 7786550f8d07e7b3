/*
 * Sends debug logs to Logcat. save also appends a timestamped line to log.txt in the app's
 * external files directory. If the context or the directory is missing, the file write is skipped,
 * and write errors are printed rather than thrown.
 */
package com.lorlador.kuaixiushifu.util

import android.util.Log
import com.lorlador.kuaixiushifu.app.App
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日志：show只打印，save同时写入应用目录下的日志文件
 */
object LogUtil {

    fun show(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun save(tag: String, msg: String) {
        show(tag, msg)
        try {
            val dir = App.getContext()?.getExternalFilesDir("kuaixiu/log") ?: return
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
            File(dir, "log.txt").appendText("$time $tag $msg\n")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
