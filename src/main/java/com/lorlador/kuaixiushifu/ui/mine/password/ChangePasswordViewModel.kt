/*
 * Sends a password-change request and reports the result through the caller's callbacks while a
 * shared progress dialog is on screen. changePassword shows the dialog and then passes request an
 * API call and two handlers. On success the handler toasts the response message, dismisses the
 * dialog and calls success. On failure it dismisses the dialog first, toasts msg and calls failed.
 * The file-private toast extension skips messages that are empty or sent while the app is in the
 * background.
 */
package com.lorlador.kuaixiushifu.ui.mine.password

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.http.request
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog

class ChangePasswordViewModel : BaseViewModel() {
    fun changePassword(
        oldPwd: String,
        newPwd: String,
        success: () -> Unit,
        failed: () -> Unit
    ) {
        ProgressDialog.getInstance().show()
        request(
            { api.changePassword(getRequestBody(mutableMapOf("OldPwd" to oldPwd, "NewPwd" to newPwd, "RepeatNewPwd" to newPwd))) },
            {
                // If message is null the safe call skips the toast, but the dialog is still
                // dismissed and success still runs.
                it.message?.showToast()
                ProgressDialog.getInstance().dismiss()
                success()
            },
            {
                ProgressDialog.getInstance().dismiss()
                // The same applies to a null msg: the toast is skipped, but failed is still called
                // after the dismiss.
                it.msg?.showToast()
                failed()
            })
    }
}

/** Shows a centered short toast unless the app process is known to be in the background. */
private fun String.showToast() {
    if (isEmpty()) return
    val context = App.context
    var isBackground = false
    try {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses: List<ActivityManager.RunningAppProcessInfo> = activityManager.runningAppProcesses
        for (info in runningAppProcesses) {
            if (info.processName == context.packageName) {
                // Any importance other than foreground, such as visible or service, counts as
                // background and suppresses the toast.
                isBackground = info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                break
            }
        }
    } catch (e: Exception) {
        isBackground = false
    }
    if (!isBackground) {
        try {
            toast?.cancel()
            // The toast is built from the application context, so it holds no reference to an
            // Activity.
            toast = Toast.makeText(App.context, this, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }
}
