/*
 * Sends a recharge order request with the entered amount and hands the returned order string to
 * the caller, or shows the server's error message as a centered toast. request() receives the
 * call, a success handler and an error handler, in that order.
 */
package com.lorlador.kuaixiushifu.ui.mine.wallet.recharge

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

class RechargeViewModel : BaseViewModel() {

    fun createOrder(money: String, callback: (String) -> Unit) {
        request({
            // The amount is sent as the string typed in the fragment, not converted to a number.
            val requestBody = mutableMapOf<String, Any>("amount" to money, "payType" to 1).getRequestBody()
            api.rechargeOrder(requestBody)
        }, {
            // A missing data or payJsonStr reaches the callback as an empty string rather than
            // null.
            callback(it.data?.payJsonStr ?: "")
        }, {
            // Errors without a message show nothing, and showToast also drops empty messages.
            it.msg?.let { msg -> showToast(msg) }
        })
    }

    //应用在前台时居中弹出提示
    private fun showToast(msg: String) {
        if (msg.isEmpty()) {
            return
        }
        val context = App.context
        var isBackground = false
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (info in activityManager.runningAppProcesses) {
                if (info.processName == context.packageName) {
                    isBackground = info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    break
                }
            }
        } catch (e: Exception) {
        }
        if (isBackground) {
            return
        }
        try {
            toast?.cancel()
            toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }
}
