/*
 * Reports a failed order-info fetch by showing its message as a centered toast, with no progress
 * dialog to close. The file-private helper skips empty messages and skips the toast while the
 * app's process is not in the foreground. Otherwise it cancels the previous shared toast before
 * showing the new one.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast

import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.model.result.FailedResult
import com.lorlador.kuaixiushifu.util.toast

object GetOrderInfoFailure : (FailedResult) -> Unit{

    override fun invoke(it: FailedResult) {
        // A null or empty message shows nothing.
        it.msg?.let { msg -> showCenterToast(msg) }
    }
}

// Shows the message centered, unless the app's process runs in the background
private fun showCenterToast(msg: String) {
    if (msg.isEmpty()) return
    val context = App.context
    var background = false
    try {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (info in activityManager.runningAppProcesses) {
            if (info.processName == context.packageName) {
                background = info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                break
            }
        }
    } catch (e: Exception) {
    }
    if (!background) {
        try {
            // Cancelling first means a newer message replaces one still on screen.
            toast?.cancel()
            toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }
}
