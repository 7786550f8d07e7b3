/*
 * Handles a failed add-part result by closing the shared progress dialog and showing the failure
 * message as a centered toast. The file-private helper checks whether the app's process is in the
 * foreground, then replaces the one shared toast, cancelling any earlier toast first so messages
 * do not queue.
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

object AddOrderPartFailure : (FailedResult) -> Unit {

    override fun invoke(it: FailedResult) {
        ProgressDialog.getInstance().dismiss()
        // A null message skips the toast, but the dialog is dismissed either way.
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
                // Only IMPORTANCE_FOREGROUND lets the toast show; if the lookup throws or finds no
                // matching process, background stays false and the toast is shown.
                background = info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                break
            }
        }
    } catch (e: Exception) {
    }
    if (!background) {
        try {
            toast?.cancel()
            toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }
}
