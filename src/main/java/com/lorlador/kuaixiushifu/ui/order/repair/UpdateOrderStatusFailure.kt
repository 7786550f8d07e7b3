/*
 * Handles a failed order-status update. It first dismisses the shared progress dialog, then shows
 * the error message as a centred short toast if the message is non-empty and the app process is
 * not seen as backgrounded.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast

import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.model.result.FailedResult
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog

object UpdateOrderStatusFailure : (FailedResult) -> Unit {

    override fun invoke(it: FailedResult) {
        // The dialog is dismissed before the message checks, so it closes even when no toast
        // follows.
        ProgressDialog.instance.dismiss()
        it.msg?.let {
            if (it.isNotEmpty()) {
                if (!isAppInBackground(App.context)) {
                    try {
                        // Cancelling the shared toast first lets this message replace any still
                        // showing.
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
            // A missing entry or foreground importance counts as not backgrounded.
            runningAppProcess != null && runningAppProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } catch (_: Exception) {
            // Any query failure also allows the toast.
            false
        }
    }
}
