/*
 * Adds one unit of a gift-pack item to the accessory cart behind a progress dialog, then either
 * runs the caller's callback or shows the returned error message as a centered toast. Both result
 * paths dismiss the dialog before doing anything else.
 */
package com.lorlador.kuaixiushifu.ui.webview

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.request
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog

class WebViewModel : BaseViewModel() {

    fun updateAccessoryCartCount(serviceId: String, callback:  () -> Unit) {
        ProgressDialog.getInstance().show()
        request({
            api.addAccessoryCart(
                hashMapOf(
                    "goods_id" to serviceId,
                    "num" to 1,
                    "increment" to 1
                )
            )
        }, {
            ProgressDialog.getInstance().dismiss()
            callback()
        }, {
            ProgressDialog.getInstance().dismiss()
            val msg = it.msg
            if (!msg.isNullOrEmpty()) {
                val context = App.context
                // Only toast when the app process is not known to be in the background
                val isBackground = try {
                    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val appProcess = activityManager.runningAppProcesses.firstOrNull { info ->
                        info.processName == context.packageName
                    }
                    // Counts as background only when this package's process is found and its
                    // importance is not foreground; no matching process, or any exception while
                    // querying, yields false, so the toast is still shown.
                    appProcess != null &&
                            appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                } catch (e: Exception) {
                    false
                }
                if (!isBackground) {
                    try {
                        // Cancels the toast currently held in the shared toast variable, so
                        // repeated failures replace the message instead of queueing behind it.
                        toast?.cancel()
                        toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
                        toast?.setGravity(Gravity.CENTER, 0, 0)
                        toast?.show()
                    } catch (e: Exception) {
                    }
                }
            }
        })
    }
}
