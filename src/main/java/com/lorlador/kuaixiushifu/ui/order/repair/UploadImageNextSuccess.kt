/*
 * Handles a successful image upload. It dismisses the shared progress dialog and shows a fixed
 * message as a centred short toast unless the app process is seen as backgrounded. The result's
 * contents are never read.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast

import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.model.result.BaseResult
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog

object UploadImageNextSuccess : (BaseResult<Any>) -> Unit {

    override fun invoke(it: BaseResult<Any>) {
        // Dismissal happens before the background check, so it runs even when no toast appears.
        ProgressDialog.instance.dismiss()
        "图片上传成功".let {
            if (it.isNotEmpty()) {
                if (!isAppInBackground(App.context)) {
                    try {
                        // Cancelling the shared toast first avoids stacking messages from repeated
                        // uploads.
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
            // Only a found entry with non-foreground importance counts as background; query
            // failures return false below.
            runningAppProcess != null && runningAppProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } catch (_: Exception) {
            false
        }
    }
}
