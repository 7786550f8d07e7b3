/*
 * Handles a failed image upload by dismissing the shared progress dialog and then, if the failure
 * carries a message, showing it as a short centered toast. The toast appears only when the app's
 * own process is not found running below foreground importance. Exceptions thrown while checking
 * process state or showing the toast are swallowed.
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

/**
 * Description : 图片上传错误处理
 */
internal object UploadImageNextFailureHandler : (FailedResult) -> Unit {
    /**
     * The dialog is dismissed before the message check, so a null or empty msg still closes it.
     */
    override fun invoke(failedResult: FailedResult) {
        ProgressDialog.getInstance().dismiss()
        val msg = failedResult.msg

        if (!msg.isNullOrEmpty()) {
            val context = App.context
            // Only counts as background when our own process is found and isn't in the foreground
            var isBackground = false
            try {
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // If our process is missing from the list, or this lookup throws, isBackground
                // stays false and the toast is still shown.
                for (info in activityManager.runningAppProcesses) {
                    if (info.processName == context.packageName) {
                        isBackground =
                            info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        break
                    }
                }
            } catch (e: Exception) {
            }
            if (!isBackground) {
                try {
                    // Cancelling the shared toast first means a new failure replaces the previous
                    // message instead of queuing behind it.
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
