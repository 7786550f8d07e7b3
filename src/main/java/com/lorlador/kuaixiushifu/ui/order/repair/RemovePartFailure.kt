/*
 * Shows a failed result's message as a centred short toast unless the app process is seen as
 * backgrounded. A null or empty message shows nothing.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast

import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.model.result.FailedResult
import com.lorlador.kuaixiushifu.util.toast

object RemovePartFailure : (FailedResult) -> Unit {

    override fun invoke(it: FailedResult) {
        it.msg?.let {
            if (it.isNotEmpty()) {
                if (!isAppInBackground(App.context)) {
                    try {
                        // The shared toast is cancelled and replaced, so a newer message displaces
                        // any still on screen.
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
        return try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val appProcesses = activityManager.runningAppProcesses
            val runningAppProcess = appProcesses.find { it.processName == context.packageName }
            // A missing process entry counts as foreground. Only a found entry whose importance
            // differs from IMPORTANCE_FOREGROUND counts as background.
            runningAppProcess != null && runningAppProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } catch (_: Exception) {
            // Query failures also read as foreground, so the toast is still tried.
            false
        }
    }
}
