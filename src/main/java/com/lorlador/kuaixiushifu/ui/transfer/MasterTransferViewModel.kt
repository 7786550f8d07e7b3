/*
 * Drives a transfer-to-master screen by looking up a user from a scanned QR sign and then
 * submitting a payment against that same sign. Each action shows the shared progress dialog, runs
 * a call through request, and reports back through LiveData that the screen observes. The server
 * message is shown as a centered toast only while the app's process is in the foreground.
 * getUserInfoByQrCode is expected to run before pay, since pay reuses the sign and needs the
 * looked-up user.
 */
package com.lorlador.kuaixiushifu.ui.transfer

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.http.request
import com.lorlador.kuaixiushifu.model.UpdateMineEvent
import com.lorlador.kuaixiushifu.model.UserInfo
import com.lorlador.kuaixiushifu.model.result.BaseResult
import com.lorlador.kuaixiushifu.model.result.FailedResult
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog
import org.greenrobot.eventbus.EventBus

class MasterTransferViewModel : BaseViewModel() {

    /**
     * Set only when the QR lookup succeeds; it holds whatever data the response carried, which may
     * be null.
     */
    val userInfoLiveData = MutableLiveData<UserInfo>()
    /**
     * Receives 200 after each successful transfer; observers react to the emission itself rather
     * than the value.
     */
    val paySuccessLiveData = MutableLiveData<Int>()
    /**
     * Receives 200 after every failed QR lookup, so the screen can close when the code cannot be
     * resolved.
     */
    val finishLiveData = MutableLiveData<Int>()

    /**
     * The dialog is dismissed in both callbacks, so it cannot stay on screen whichever way the
     * lookup ends.
     */
    fun getUserInfoByQrCode(sign: String) {
        ProgressDialog.getInstance().show()
        request({
            val params: MutableMap<String, String> = mutableMapOf("qrCodeSign" to sign)
            api.getUserInfoByQrCode(getRequestBody(params))
        }, {
            ProgressDialog.getInstance().dismiss()
            userInfoLiveData.value = it.data
        }, {
            ProgressDialog.getInstance().dismiss()
            // A null or empty message skips the toast, but the finish signal below is still sent.
            it.msg?.let { msg ->
                if (msg.isNotEmpty()) {
                    // Any exception here counts as foreground, so the toast is still tried rather
                    // than silently dropped.
                    val isAppInBackground = try {
                        val activityManager = App.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        val appProcesses = activityManager.runningAppProcesses
                        var background = false
                        // If this process is not in the list, background stays false and the toast
                        // is shown.
                        for (appProcess in appProcesses) {
                            if (appProcess.processName == App.context.packageName) {
                                // Every importance other than foreground counts as background,
                                // including visible and service states.
                                background = appProcess.importance !=
                                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                break
                            }
                        }
                        background
                    } catch (e: Exception) {
                        false
                    }
                    if (!isAppInBackground) {
                        try {
                            // Cancels the toast held in the shared util field, so a new message
                            // replaces one still showing instead of queuing behind it.
                            toast?.cancel()
                            toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
                            toast?.setGravity(Gravity.CENTER, 0, 0)
                            toast?.show()
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            // Sent after the toast step whether or not a message was present.
            finishLiveData.value = 200
        })
    }

    /**
     * The view is usually the pay button; it is disabled here and re-enabled in both callbacks to
     * block a second submit while one is in flight.
     */
    fun pay(sign: String, payAmount: String, view: View) {
        ProgressDialog.getInstance().show()
        view.isEnabled = false
        request({
            val params: MutableMap<String, String> = mutableMapOf("qrCodeSign" to sign, "payAmount" to payAmount)
            api.postMasterTransfer(getRequestBody(params))
        }, {
            view.isEnabled = true
            ProgressDialog.getInstance().dismiss()
            // Posted before the success LiveData, so other screens holding user data can refresh
            // even if this one closes on the signal.
            EventBus.getDefault().post(UpdateMineEvent())
            paySuccessLiveData.value = 200
            // A success reads message, while a failure reads msg, because the two callbacks
            // receive different result types.
            it.message?.let { msg ->
                if (msg.isNotEmpty()) {
                    val isAppInBackground = try {
                        val activityManager = App.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        val appProcesses = activityManager.runningAppProcesses
                        var background = false
                        for (appProcess in appProcesses) {
                            if (appProcess.processName == App.context.packageName) {
                                background = appProcess.importance !=
                                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                break
                            }
                        }
                        background
                    } catch (e: Exception) {
                        false
                    }
                    if (!isAppInBackground) {
                        try {
                            toast?.cancel()
                            toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
                            toast?.setGravity(Gravity.CENTER, 0, 0)
                            toast?.show()
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }, {
            // Re-enabled on failure, so the user can retry with the same sign and amount.
            view.isEnabled = true
            ProgressDialog.getInstance().dismiss()
            it.msg?.let { msg ->
                if (msg.isNotEmpty()) {
                    val isAppInBackground = try {
                        val activityManager = App.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        val appProcesses = activityManager.runningAppProcesses
                        var background = false
                        for (appProcess in appProcesses) {
                            if (appProcess.processName == App.context.packageName) {
                                background = appProcess.importance !=
                                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                break
                            }
                        }
                        background
                    } catch (e: Exception) {
                        false
                    }
                    if (!isAppInBackground) {
                        try {
                            toast?.cancel()
                            toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
                            toast?.setGravity(Gravity.CENTER, 0, 0)
                            toast?.show()
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        })
    }
}
