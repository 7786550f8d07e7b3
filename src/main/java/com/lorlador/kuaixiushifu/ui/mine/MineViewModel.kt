/*
 * Loads the profile, analysis figures, banners, home data and a question-display flag through the
 * shared request helper. Results are published to LiveData or handed to caller callbacks.
 * getAnalysis and logout show the shared progress dialog and dismiss it on both success and
 * failure. getUserInfo copies a changed phone or name into UserCache. Failure messages from
 * getAnalysis, logout and checkShowQuestion go through showToast, which stays silent while the
 * process is not in the foreground.
 */
package com.lorlador.kuaixiushifu.ui.mine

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
import com.lorlador.kuaixiushifu.model.BannerModel
import com.lorlador.kuaixiushifu.model.HomeDataModel
import com.lorlador.kuaixiushifu.model.UserAnalysis
import com.lorlador.kuaixiushifu.model.UserInfo
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog

class MineViewModel : BaseViewModel() {

    /**
     * Set before a user request and cleared in both callbacks, so a second getUserInfo call during
     * a pending one returns at once.
     */
    private var isRequestUser = false
    val userLiveData = MutableLiveData<UserInfo>()
    var analysisLiveData = MutableLiveData<UserAnalysis>()
    var bannerLiveData = MutableLiveData<List<BannerModel>>()

    fun getUserInfo() {
        if (isRequestUser) return
        isRequestUser = true
        request(this, { api.getUserInfo() }, {
            isRequestUser = false
            it.data?.let { user ->
                val cacheUser = UserCache.getUser()
                // The server field name maps to the cached nickName; the cache is rewritten only
                // when phone or name differ, e.g. a renamed user with the same phone still
                // triggers setUser.
                if (cacheUser.phone != user.phone || cacheUser.nickName != user.name) {
                    cacheUser.phone = user.phone
                    cacheUser.nickName = user.name
                    UserCache.setUser(cacheUser)
                }
                // Only posted when the response carries data; a null payload leaves the previous
                // value.
                userLiveData.value = user
            }
        }, {
            isRequestUser = false
        })
    }

    fun getAnalysis() {
        ProgressDialog.getInstance().show()
        request(this, { api.getAnalysis() }, {
            ProgressDialog.getInstance().dismiss()
            analysisLiveData.value = it.data
        }, {
            ProgressDialog.getInstance().dismiss()
            showToast(it.msg)
        })
    }

    fun getBanner() {
        // Failures are ignored, so bannerLiveData keeps its last list.
        val paramsMap = mutableMapOf<String, Any>(
            "adType" to 1
        )
        request(this, { api.getBannerData(getRequestBody(paramsMap)) }, {
            bannerLiveData.value = it.data
        }, {
        })
    }

    fun logout(callback: (Boolean) -> Unit) {
        ProgressDialog.getInstance().show()
        // Sends OnlineState 0; the callback reports whether the server accepted it.
        request(this, { api.changeOnlineState(getRequestBody(mutableMapOf("OnlineState" to 0))) }, {
            ProgressDialog.getInstance().dismiss()
            callback(true)
        }, {
            callback(false)
            showToast(it.msg)
            ProgressDialog.getInstance().dismiss()
        })
    }

    fun checkShowQuestion(callback: (Boolean, String) -> Unit) {
        val paramsMap = mutableMapOf<String, Any>(
            "optType" to 1
        )
        request(
            this,
            { api.checkShowQuestion(getRequestBody(paramsMap)) },
            {
                // A null payload falls back to "0", the same string the failure path passes, so
                // callers must check the Boolean to tell them apart.
                callback(true, it.data ?: "0")
            },
            {
                showToast(it.msg)
                callback(false, "0")
            }
        )
    }

    fun getHomeData(callback: (HomeDataModel) -> Unit) {
        // On failure the callback is never invoked.
        request(this, { api.getHomeData() }, {
            callback(it.data!!)
        }, {})
    }

    private fun showToast(msg: String?) {
        if (msg == null || msg.isEmpty()) return
        val context = App.context
        // Skip the toast when the app's process is found but not in the foreground
        var isBackground = false
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // If the package is not found or the lookup throws, isBackground stays false and the
            // toast is shown.
            for (processInfo in activityManager.runningAppProcesses) {
                if (processInfo.processName == context.packageName) {
                    isBackground =
                        processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    break
                }
            }
        } catch (e: Exception) {
        }
        if (!isBackground) {
            try {
                // Cancels the previously shown toast held in the shared field so messages replace
                // rather than queue.
                toast?.cancel()
                toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
                toast?.setGravity(Gravity.CENTER, 0, 0)
                toast?.show()
            } catch (e: Exception) {
            }
        }
    }
}
