/*
 * Runs an update check on a background coroutine and, depending on the returned flag, either shows
 * a "latest version" toast or opens VersionUpdateActivity with the returned data. The requestTime
 * and isRequestCheckUpdate fields throttle checkUpdate; both result callbacks reset the in-flight
 * flag. Automatic checks (showMsg false) with flag 1 open the update screen at most once per day,
 * using a timestamp kept in SPCache. Toasts are posted to the main thread and are skipped when the
 * app is not in the foreground.
 */
package com.lorlador.kuaixiushifu.ui.update

import android.app.ActivityManager
import android.content.Context
import android.os.SystemClock
import android.view.Gravity
import android.widget.Toast
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.cache.SPCache
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.call
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.util.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object VersionUtils {

    private const val PREVIOUS_CHECK_UPDATE_TIME_KEY = "previous_check_update_time_next"
    /**
     * 86,400,000 ms, which still fits in an Int.
     */
    private const val MILLIS_PER_DAY = 24 * 60 * 60 * 1000

    private var requestTime = 0L
    /**
     * Set before the request starts and cleared in both the success and the error callback; it
     * blocks only silent checks.
     */
    internal var isRequestCheckUpdate = false

    /**
     * 检查更新的函数
     * @param showMsg 是否显示消息给用户（是否提示当前已经是最新而版本或请求检查更新错误）
     */
    fun checkUpdate(showMsg: Boolean) {
        val currentTime = SystemClock.elapsedRealtime()
        // elapsedRealtime is monotonic, so clock changes do not affect this; a second call 400 ms
        // after the first returns here, even a manual one.
        if (currentTime - requestTime < 1000L) {
            return
        }

        // A manual check (showMsg true) still proceeds while an earlier request is pending.
        if (isRequestCheckUpdate && !showMsg) {
            return
        }

        requestTime = SystemClock.elapsedRealtime()
        isRequestCheckUpdate = true

        GlobalScope.launch {
            call({
                api.checkUpdate(
                    getRequestBody(
                        mutableMapOf<String, Any>().apply {
                            this["osType"] = 2
                            this["version"] = 20
                        }
                    )
                )
            }, {
                isRequestCheckUpdate = false
                if (it.data != null) {
                    if (it.data.flag == 0) {
                        if (showMsg) {
                            GlobalScope.launch(Dispatchers.Main) {
                                showToast("已经是最新版本")
                            }
                        }
                    } else {
                        // 版本升级
                        val curTime = System.currentTimeMillis()
                        // Only flag 1 on automatic checks is rate-limited; other non-zero flags
                        // and manual checks always open the activity. Example: last prompt 10 h
                        // ago gives 36,000,000 < 86,400,000, so it returns.
                        if (it.data.flag == 1 && !showMsg) {
                            // 一天只提示一次
                            val previousCheckUpdateTime = SPCache.getLong(PREVIOUS_CHECK_UPDATE_TIME_KEY, 0L)
                            if (curTime - previousCheckUpdateTime < MILLIS_PER_DAY) {
                                return@call
                            }
                        }

                        // Written every time the activity opens, so a manual prompt also restarts
                        // the one-day window.
                        SPCache.setLong(PREVIOUS_CHECK_UPDATE_TIME_KEY, curTime)
                        VersionUpdateActivity.start(it.data)
                    }
                }
            }, {
                isRequestCheckUpdate = false
                if (showMsg) {
                    GlobalScope.launch(Dispatchers.Main) {
                        showToast(it.msg)
                    }
                }
            })
        }
    }

    /**
     * 应用不在后台时居中显示一条短提示，替换之前的提示
     */
    private fun showToast(msg: String?) {
        if (msg.isNullOrEmpty()) {
            return
        }
        if (isBackground(App.context)) {
            return
        }
        try {
            // Cancelling the shared toast first keeps toasts from queueing.
            toast?.cancel()
            toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }

    /**
     * 找到本应用进程且其不在前台时返回 true；找不到进程或出错时返回 false
     */
    private fun isBackground(context: Context): Boolean {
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
}
