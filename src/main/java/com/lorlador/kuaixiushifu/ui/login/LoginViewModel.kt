/*
 * Sends the phone and password login request and reports the result. On success it copies the
 * returned token onto the account, caches the account in UserCache, logs it and sets
 * loginSuccessLiveData, which LoginActivity observes. On failure it shows the server message as a
 * centred toast, but only while the app is in the foreground. The progress dialog opens before the
 * request and closes in both callbacks.
 */
package com.lorlador.kuaixiushifu.ui.login

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.cache.UserCache
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.http.request
import com.lorlador.kuaixiushifu.util.LogUtil
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog

class LoginViewModel : BaseViewModel() {
    /**
     * The Int carries no meaning; observers react to any set.
     */
    val loginSuccessLiveData = MutableLiveData<Int>()

    /**
     * 登录
     */
    fun login(phone: String, pwd: String) {
        // Both callbacks below dismiss this dialog, so it closes on success and on failure.
        ProgressDialog.getInstance().show()
        request(this, { api.accountLogin(getRequestBody(mutableMapOf("accountName" to phone, "password" to pwd,"loginType" to 3))) }, {
            ProgressDialog.getInstance().dismiss()
            val data = it.data
            if (data != null) {
                // The token is copied onto the account before caching, so UserCache.user carries
                // it.
                data.account.token = data.token
                UserCache.user = data.account
                LogUtil.save("Login","登录成功->${UserCache.user.nickName +" uid-"+UserCache.user.id }")
            }
            // This is set even when data is null, so the screen navigates either way. It uses
            // value=, which LiveData allows only on the main thread.
            loginSuccessLiveData.value = 0
        }, {
            ProgressDialog.getInstance().dismiss()
            val msg = it.msg
            // A null or empty msg shows nothing.
            if (msg != null && msg.isNotEmpty()) {
                val context = App.context
                var show = true
                // This is the same foreground check as LoginActivity.showToast: a missing process
                // entry or an exception leaves show true.
                try {
                    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val info = activityManager.runningAppProcesses.firstOrNull { process -> process.processName == context.packageName }
                    //应用不在前台时不提示
                    if (info != null && info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        show = false
                    }
                } catch (e: Exception) {
                }
                if (show) {
                    try {
                        // Both screens use the same imported toast variable, so this cancels any
                        // toast either of them is showing.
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


}
