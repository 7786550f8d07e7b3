/*
 * Fetches the VIP fee and creates a VIP payment order through the shared request helper and api,
 * handing results back through caller callbacks. On failure, both calls show the server's message
 * as a short centered toast, unless this app's process is found running at a non-foreground
 * importance. createOrder shows the shared ProgressDialog before its request and dismisses it on
 * both outcomes. The shared toast variable is cancelled before each new toast, so a new message
 * replaces any earlier one.
 */
package com.lorlador.kuaixiushifu.ui.analysis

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

class VipRechargeViewModel : BaseViewModel() {

    fun getVipFee(callback: (Double) -> Unit) {
        request({
            api.getVipFee()
        }, { baseResult ->
            callback.invoke(baseResult.data ?: 0.0)
        }, { failedResult ->
            callback.invoke(0.0)
            val msg = failedResult.msg
            if (!msg.isNullOrEmpty()) {
                val context = App.context
                // Only show the toast while the app's process is not in the background
                var isBackground = false
                try {
                    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val processInfo = activityManager.runningAppProcesses.firstOrNull { info ->
                        info.processName == context.packageName
                    }
                    // If no process matches the package name, or the lookup throws, isBackground
                    // stays false and the toast is still shown.
                    if (processInfo != null && processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        isBackground = true
                    }
                } catch (e: Exception) {
                }
                if (!isBackground) {
                    try {
                        // Cancelling the previous toast first keeps messages from queueing one
                        // after another.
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

    fun createOrder(type: Int, callback: (Any) -> Unit, failedCallback: () -> Unit) {
        ProgressDialog.getInstance().show()
        request({
            // The chosen pay type is sent as the request body's pay_type field.
            api.getVipOrder(getRequestBody(mutableMapOf("pay_type" to type)))
        }, {
            // The dialog is dismissed before the callback runs, so the caller can go on to the
            // payment step without the dialog on top.
            ProgressDialog.getInstance().dismiss()
            callback.invoke(it.data!!)
        }, {
            val msg = it.msg
            if (!msg.isNullOrEmpty()) {
                val context = App.context
                // Only show the toast while the app's process is not in the background
                var isBackground = false
                try {
                    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val processInfo = activityManager.runningAppProcesses.firstOrNull { info ->
                        info.processName == context.packageName
                    }
                    if (processInfo != null && processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        isBackground = true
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
            // Dismissal comes after the toast on the failure path, and both happen before
            // failedCallback runs.
            ProgressDialog.getInstance().dismiss()
            failedCallback.invoke()
        })
    }

}
