/*
 * Handles a failed user-agreement fetch by showing the failure msg as a short centered toast while
 * this app's process is in the foreground. It then always passes null to the caller in place of an
 * agreement. It reuses the shared util toast and cancels any toast already showing before
 * replacing it.
 */
package com.lorlador.kuaixiushifu.ui.order

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.model.UserAgreementModel
import com.lorlador.kuaixiushifu.model.result.FailedResult
import com.lorlador.kuaixiushifu.util.toast

class UserAgreementFailureCallback(
    private val callback: (UserAgreementModel?) -> Unit
) : (FailedResult) -> Unit {
    override fun invoke(
        result: FailedResult
    ) {
        val msg = result.msg
        if (msg != null && msg.isNotEmpty()) {
            val context = App.context
            // Only the app's own process running in the background suppresses the toast
            var isBackground = false
            // Any exception here leaves isBackground false, so the toast is still tried.
            try {
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                for (processInfo in activityManager.runningAppProcesses) {
                    if (processInfo.processName == context.packageName) {
                        isBackground = processInfo.importance !=
                            ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        break
                    }
                }
            } catch (e: Exception) {
            }
            if (!isBackground) {
                try {
                    toast?.cancel()
                    toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
                    toast?.setGravity(Gravity.CENTER, 0, 0)
                    toast?.show()
                } catch (e: Exception) {
                }
            }
        }
        // Reached whether or not a toast was shown, so the caller always learns that the fetch
        // failed.
        callback.invoke(null)
    }
}
