/*
 * Reports a failed image upload. It closes the shared progress dialog and shows a fixed message as
 * a centred short toast unless the app process is seen as backgrounded.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast

import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog

fun uploadImageFailure() {
    ProgressDialog.instance.dismiss()
    "图片上传失败，请重试".let {
        // The message is a non-empty literal, so this check always passes.
        if (it.isNotEmpty()) {
            if (!isAppInBackground(App.context)) {
                try {
                    // The previous shared toast is cancelled so this one replaces it.
                    toast?.cancel()
                    toast = Toast.makeText(App.context, it, Toast.LENGTH_SHORT)
                    toast?.setGravity(Gravity.CENTER, 0, 0)
                    toast?.show()
                } catch (_: Exception) {

                }
            }

        }
    }
}

//判断app是否后台
private fun isAppInBackground(context: Context): Boolean {
    // A missing process entry or any query failure is treated as foreground, so the toast is
    // attempted.
    return try {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = activityManager.runningAppProcesses
        val runningAppProcess = appProcesses.find { it.processName == context.packageName }
        runningAppProcess != null && runningAppProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    } catch (_: Exception) {
        false
    }
}
