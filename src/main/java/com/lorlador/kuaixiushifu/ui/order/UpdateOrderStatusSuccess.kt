/*
 * Builds the success callback for an order-status update. For status 3 it reloads the order
 * through the view model and leaves the progress dialog open; for any other status it closes the
 * dialog. It then shows the server's message as a centered toast if the app is in the foreground,
 * posts a status-change event on the default EventBus and last sets the new status on the view
 * model's LiveData. Setting that value needs the main thread.
 */
package com.lorlador.kuaixiushifu.ui.order

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.model.ServiceOrderStatusChangeEvent
import com.lorlador.kuaixiushifu.model.result.BaseResult
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog
import org.greenrobot.eventbus.EventBus

fun UpdateOrderStatusSuccess(
    updateStatus: Int,
    model: OrderViewModel,
    orderId: String
): (BaseResult<Any>) -> Unit = {
    if (updateStatus == 3) {
        model.getOrderInfo(orderId, false)
    } else {
        ProgressDialog.getInstance().dismiss()
    }
    val message = it.message
    if (!message.isNullOrEmpty()) {
        val context = App.context
        // The toast is skipped only when the app process is found and is not in the foreground
        var foreground = false
        try {
            val am =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningAppProcessInfo = am.runningAppProcesses?.find { process ->
                process.processName == context.packageName
            }
            foreground =
                runningAppProcessInfo == null || runningAppProcessInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } catch (e: Exception) {
            // If the process list cannot be queried, the app counts as foreground, so the message
            // still shows.
            foreground = true
        }
        if (foreground) {
            try {
                // Cancelling the shared earlier toast stops messages from queuing behind each
                // other.
                toast?.cancel()
                toast = Toast.makeText(App.context, message, Toast.LENGTH_SHORT)
                toast?.setGravity(Gravity.CENTER, 0, 0)
                toast?.show()
            } catch (e: Exception) {
            }
        }
    }
    EventBus.getDefault().post(ServiceOrderStatusChangeEvent(orderId, updateStatus))
    model.updateStatusSuccessLiveData.value = updateStatus
}
