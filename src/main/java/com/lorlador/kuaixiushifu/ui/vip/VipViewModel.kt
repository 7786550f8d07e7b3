/*
 * Loads the VIP service list and runs the amountToBzj request through the shared request helper,
 * handing results back through caller callbacks. Failures pass their message to a file-private
 * helper, which shows a centered toast. amountToBzj shows the progress dialog before the request
 * and dismisses it on both outcomes.
 */
package com.lorlador.kuaixiushifu.ui.vip

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.request
import com.lorlador.kuaixiushifu.model.VipServiceModel
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog

class VipViewModel : BaseViewModel() {

    fun getVipService(callback: (List<VipServiceModel>?) -> Unit) {
        request({ api.getVipService() }, {
            callback(it.data)
        }, {
            // Failure still invokes the callback, with null, before the message is shown, so a
            // caller waiting on it always hears back.
            callback(null)
            showMessage(it.msg)
        })
    }

    fun amountToBzj(successCallback: () -> Unit) {
        ProgressDialog.getInstance().show()
        request({ api.amountToBzj() }, {
            // Dismissing on both branches keeps the dialog shown above from staying open, while
            // successCallback runs only on success.
            ProgressDialog.getInstance().dismiss()
            successCallback()
        }, {
            ProgressDialog.getInstance().dismiss()
            showMessage(it.msg)
        })
    }

}

// Shows a centered toast unless the app process is known to be in the background.
private fun showMessage(msg: String?) {
    if (msg.isNullOrEmpty()) {
        return
    }
    if (!isAppInBackground()) {
        try {
            // Cancelling the shared toast first makes a new message replace the previous one
            // instead of queueing behind it.
            toast?.cancel()
            toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }
}

// True only when this app's process is found and is not in the foreground.
private fun isAppInBackground(): Boolean {
    val context = App.context
    try {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (info in activityManager.runningAppProcesses) {
            if (info.processName == context.packageName) {
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
        }
    } catch (e: Exception) {
    }
    // When no process matches or the lookup throws, the result is false, so messages are still
    // shown.
    return false
}
