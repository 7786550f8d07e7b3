/*
 * Settings-screen view model that runs two network calls through the shared request helper:
 * deregistering the account and fetching the user agreement. On success, results go to the
 * caller's callback; on failure, the server message is shown as a toast. The file-level showToast
 * checks the process importance before replacing the shared toast.
 */
package com.lorlador.kuaixiushifu.ui.mine.setting

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.request
import com.lorlador.kuaixiushifu.model.UserAgreementModel
import com.lorlador.kuaixiushifu.util.toast

class SettingViewModel : BaseViewModel() {
    /**
     * The callback runs only after the server confirms and the toast is shown; on failure it is
     * never called.
     */
    fun removeAccount(callback: () -> Unit) {
        request({
            api.removeAccount()
        }, {
            showToast("账号已注销")
            callback()
        }, {
            val msg = it.msg
            if (!msg.isNullOrEmpty()) {
                showToast(msg)
            }
        })
    }

    /**
     * 用户协议
     */
    fun getUserAgreement(callback: (UserAgreementModel) -> Unit) {
        // A success with null data invokes no callback, so the caller receives nothing in that
        // case.
        request(
            block = {
                api.getUserAgreement()
            },
            onSuccess = {
                it.data?.let { model ->
                    callback(model)
                }
            },
            onFail = {
                it.msg?.let { msg ->
                    showToast(msg)
                }
            }
        )
    }
}

/**
 * Shows a centered short toast, replacing the previous one, unless the app's process is in the background.
 */
private fun showToast(msg: String) {
    if (msg.isEmpty()) return
    val context = App.context
    // Counts as foreground when the lookup throws or no process matches the package name, so the
    // toast still shows.
    val inBackground = try {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = activityManager.runningAppProcesses.firstOrNull { it.processName == context.packageName }
        info != null && info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    } catch (e: Exception) {
        false
    }
    if (!inBackground) {
        try {
            // Cancelling the previous shared toast first keeps rapid messages from queuing behind
            // it.
            toast?.cancel()
            toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }
}
