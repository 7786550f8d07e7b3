package com.lorlador.kuaixiushifu.ui.order.repair

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast

import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.model.result.BaseResult
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog

class AddOrderPartSuccess(private val successCallback: () -> Unit, private val model: RepairOrderViewModel) :
    (BaseResult<Any>) -> Unit {
    /**
     * Dismisses the progress dialog first, runs the caller's callback, then refetches the order by
     * model.getOrderId(); the result's payload is never read.
     */
    override fun invoke(it: BaseResult<Any>) {
        ProgressDialog.getInstance().dismiss()
        successCallback()
        model.getOrderInfo(model.getOrderId())
        showCenterToast("维修清单生成成功")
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
                // Only IMPORTANCE_FOREGROUND counts as visible; if no process matches or the
                // lookup throws, background stays false and the toast is shown.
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
