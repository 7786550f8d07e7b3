/*
 * Handles a failed order-detail request. It shows the message as a centered toast while the app's
 * process is in the foreground. It then dismisses the progress dialog whether or not a message was
 * shown.
 */
package com.lorlador.kuaixiushifu.ui.order

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.model.result.FailedResult
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog

object OrderInfoFailed : (FailedResult) -> Unit {
    override fun invoke(result: FailedResult) {
        val msg = result.msg ?: ""
        if (msg.isNotEmpty()) {
            val context = App.context
            // Stays true if the lookup throws or finds no process named after the package, so the
            // toast is shown by default.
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
                    // Cancels the toast held in the shared util field, so the new message replaces
                    // it instead of queuing behind it.
                    toast?.cancel()
                    toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
                    toast?.setGravity(Gravity.CENTER, 0, 0)
                    toast?.show()
                } catch (e: Exception) {
                }
            }
        }
        // Sits outside the message check, so the dialog closes even when there is nothing to show.
        ProgressDialog.getInstance().dismiss()
    }
}
