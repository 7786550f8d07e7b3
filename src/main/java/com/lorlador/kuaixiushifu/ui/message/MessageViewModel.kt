/*
 * Wraps two message API calls, the detail of one message and a page of the message list, and hands
 * each result to a caller-supplied callback. Both calls go through the shared request helper with
 * a call lambda, a success lambda and a failure lambda. The two methods treat failure differently:
 * the list reports null to its callback, while the detail shows the error text as a centered
 * toast.
 */
package com.lorlador.kuaixiushifu.ui.message

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.request
import com.lorlador.kuaixiushifu.model.MessageListResultModel
import com.lorlador.kuaixiushifu.model.MessageModel
import com.lorlador.kuaixiushifu.util.toast

class MessageViewModel : BaseViewModel() {

    /**
     * On failure the callback is never invoked, so callers only hear back on success.
     */
    fun getMessageDetail(
        id: String,
        callback: (resultData: MessageModel?) -> Unit
    ) {
        request({
            api.getMessageDetail(
                hashMapOf(
                    "id" to id
                )
            )
        }, {
            callback(it.data)
        }, {
            it.msg?.let { msg ->
                if (msg.isNotEmpty()) {
                    val context = App.context
                    // Only show the toast while the app's process is in the foreground
                    var isActive = true
                    try {
                        val activityManager: ActivityManager =
                            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        val appProcesses: List<RunningAppProcessInfo> =
                            activityManager.runningAppProcesses
                        val packageName: String = context.getPackageName()
                        for (appInfo in appProcesses) {
                            if (appInfo.processName.equals(packageName)) {
                                // Only an exact IMPORTANCE_FOREGROUND counts; any other
                                // importance, such as a merely visible process, suppresses the
                                // toast.
                                isActive = appInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                break
                            }
                        }
                    } catch (e: Exception) {
                        isActive = true
                    }
                    if (isActive) {
                        try {
                            // Cancelling the previous toast first makes a burst of errors replace
                            // each other rather than queue up.
                            toast?.cancel()
                            toast = Toast.makeText(
                                App.context,
                                msg,
                                Toast.LENGTH_SHORT
                            )
                            toast?.setGravity(Gravity.CENTER, 0, 0)
                            toast?.show()
                        } catch (exe: Exception) {
                        }
                    }
                }
            }
        })
    }

    /**
     * Each page asks for at most 20 items, with preId and lastId passed through as given; on
     * failure the callback receives null.
     */
    fun getMessageList(
        newsType: Int,
        preId: String,
        lastId: String,
        callback: (resultData: MessageListResultModel?) -> Unit
    ) {
        request({
            api.getMessageList(
                hashMapOf(
                    "limit" to 20,
                    "preId" to preId,
                    "lastId" to lastId,
                    "newsType" to newsType
                )
            )
        }, {
            callback(it.data)
        }, { callback(null) })
    }

}
