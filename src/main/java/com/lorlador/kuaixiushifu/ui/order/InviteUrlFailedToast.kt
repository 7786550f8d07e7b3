/*
 * Shows a failed invite-link request's message as a short centered toast, but only while this
 * app's process is in the foreground. It replaces whatever toast the shared util field still
 * holds.
 */
package com.lorlador.kuaixiushifu.ui.order

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.model.result.FailedResult
import com.lorlador.kuaixiushifu.util.toast

/**
 * 获取邀请链接失败时，应用在前台则以toast提示错误信息
 */
object InviteUrlFailedToast : (FailedResult) -> Unit {
    override fun invoke(result: FailedResult) {
        val msg = result.msg ?: ""
        // A null or empty message yields no toast at all.
        if (msg.isNotEmpty()) {
            val context = App.context
            // Starts as true. If the lookup throws or finds no process matching the package name,
            // the toast is still shown.
            var topActivity = true
            try {
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val appProcesses = activityManager.runningAppProcesses
                val runningAppProcessInfo = appProcesses.firstOrNull { it.processName == context.packageName }
                // 100 即 IMPORTANCE_FOREGROUND
                if (runningAppProcessInfo != null && runningAppProcessInfo.importance != 100) topActivity = false
            } catch (e: Exception) {
            }
            if (topActivity) {
                try {
                    // Cancels the previous toast first, so the new message replaces it instead of
                    // waiting behind it.
                    toast?.cancel()
                    toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
                    toast?.setGravity(Gravity.CENTER, 0, 0)
                    toast?.show()
                } catch (e: Exception) {
                }
            }
        }
    }
}
