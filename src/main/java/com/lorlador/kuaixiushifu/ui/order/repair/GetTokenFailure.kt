/*
 * Reports a failed upload-token request. It dismisses the shared progress dialog, then picks a
 * toast by network state: with no connection it asks the user to check the network, and otherwise
 * it says the request failed and to retry later. Both messages go through the file-private helper,
 * which shows nothing while the app's process is not in the foreground.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast

import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.util.NetWorkUtil
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog

fun reportTokenFailure() {
    ProgressDialog.getInstance().dismiss()
    // The when covers both Boolean values, so exactly one message is chosen.
    when (NetWorkUtil.isNetConnected()) {
        false -> {
            showCenterToast("网络链接异常，请检查网络")
        }
        true -> {
            showCenterToast("请求失败，请稍后重试！")
        }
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
            toast?.cancel()
            toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }
}
