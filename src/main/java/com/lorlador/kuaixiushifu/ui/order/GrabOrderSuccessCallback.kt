/*
 * Handles a successful order-grab response by showing the server message as a short centered toast
 * while this app's process is in the foreground. It then reports true to the caller and posts
 * GrabServiceOrderSuccessEvent on the default EventBus for other subscribers. The toast is the
 * shared util toast, so a toast from another callback that is still showing is cancelled first.
 */
package com.lorlador.kuaixiushifu.ui.order

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.model.GrabServiceOrderSuccessEvent
import com.lorlador.kuaixiushifu.model.result.BaseResult
import com.lorlador.kuaixiushifu.util.toast
import org.greenrobot.eventbus.EventBus

class GrabOrderSuccessCallback(
    private val callback: (Boolean) -> Unit,
) : (BaseResult<Any>) -> Unit {
    override fun invoke(
        result: BaseResult<Any>
    ) {
        val message = result.message
        if (message != null && message.isNotEmpty()) {
            val context = App.context
            // Only the app's own process running in the background suppresses the toast
            var isBackground = false
            // If the process lookup throws, isBackground stays false and the toast is still
            // attempted.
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
                    toast = Toast.makeText(App.context, message, Toast.LENGTH_SHORT)
                    toast?.setGravity(Gravity.CENTER, 0, 0)
                    toast?.show()
                } catch (e: Exception) {
                }
            }
        }
        // Runs even when message is null or empty, and before the event is posted, so the caller
        // updates first.
        callback.invoke(true)
        EventBus.getDefault().post(GrabServiceOrderSuccessEvent())
    }
}
