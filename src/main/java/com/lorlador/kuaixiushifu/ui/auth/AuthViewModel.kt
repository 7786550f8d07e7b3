/*
 * Loads region data from a bundled asset, and fetches and submits authentication data through the
 * shared request helper, reporting results to caller callbacks. The region asset is parsed on the
 * IO dispatcher and cached in this view model, so later calls reuse that cache. Failures are shown
 * as centered toasts, which are suppressed while the app is in the background.
 */
package com.lorlador.kuaixiushifu.ui.auth

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.request
import com.lorlador.kuaixiushifu.model.AuthEvent
import com.lorlador.kuaixiushifu.model.AuthModel
import com.lorlador.kuaixiushifu.model.Province
import com.lorlador.kuaixiushifu.util.FileUtil
import com.lorlador.kuaixiushifu.util.GsonUtil
import com.lorlador.kuaixiushifu.util.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class AuthViewModel : BaseViewModel() {

    // 缓存省市区数据
    private val provinceList = mutableListOf<Province>()

    fun getCityData(callback: (List<com.lorlador.kuaixiushifu.model.Province>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // The lock keeps concurrent calls from parsing the asset twice or appending duplicate
            // entries to the cache.
            val snapshot = synchronized(provinceList) {
                if (provinceList.isEmpty()) {
                    val json = FileUtil.getAssetsJson("regions.json")
                    // If parsing yields null, nothing is cached and the next call reads the asset
                    // again.
                    GsonUtil.fromJson<List<Province>>(json, object : TypeToken<List<Province>>() {}.type)
                        ?.let { provinceList.addAll(it) }
                }
                provinceList.toList()
            }
            withContext(Dispatchers.Main) {
                // The callback gets a copy of the cached list, on the main thread.
                callback(snapshot)
            }
        }
    }

    fun getAuthData(callback: (AuthModel?) -> Unit) {
        request(
            this,
            { api.getAuthData() },
            { callback(it.data) },
            {
                // A null or empty server message shows nothing, but the callback still receives
                // null on every failure.
                it.msg?.let { msg -> if (msg.isNotEmpty()) showToast(msg) }
                callback(null)
            }
        )
    }

    fun auth(hashMap: HashMap<String, Any>, callback: () -> Unit) {
        request(this, {
            api.auth(hashMap)
        }, {
            // The event is posted before the callback runs; on failure neither happens, so the
            // callback is never called.
            EventBus.getDefault().post(AuthEvent())
            callback()
        }, {
            it.msg?.let { msg -> if (msg.isNotEmpty()) showToast(msg) }
        })
    }

    // 仅当应用进程处于后台时返回 true；找不到进程或出错时视为前台
    private fun isAppBackground(): Boolean {
        val context = App.context
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (info in activityManager.runningAppProcesses) {
                if (info.processName == context.packageName) {
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    private fun showToast(msg: String) {
        // Because toasts are skipped in the background, error messages raised there are dropped.
        if (isAppBackground()) return
        try {
            // Cancelling the previous toast makes a new message replace it instead of queueing
            // behind it.
            toast?.cancel()
            toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }

}
