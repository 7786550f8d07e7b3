/*
 * Fetches the order analysis screen's data through four methods, each passing an api call to the
 * shared request helper with a success handler that forwards the result to the caller's callback.
 * Only the home data fetch acts on failure, showing a non-empty error message as a centered short
 * toast unless the app is found to be in the background. The other three failure handlers are
 * empty.
 */
package com.lorlador.kuaixiushifu.ui.analysis

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.request
import com.lorlador.kuaixiushifu.model.HomeDataModel
import com.lorlador.kuaixiushifu.model.OrderAnalysisModel
import com.lorlador.kuaixiushifu.model.OrderTopModel
import com.lorlador.kuaixiushifu.util.toast

class OrderAnalysisViewModel : BaseViewModel() {

    fun getHomeData(callback: ((HomeDataModel) -> Unit)) {
        request(this, {
            api.getHomeData()
        }, {
            callback(it.data!!)
        }, { it ->
            it.msg?.let { msg ->
                if (msg.isNotEmpty()) {
                    val app = App.context
                    // The app counts as background only if its own process is found and isn't in the foreground
                    val isBackground = try {
                        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        val info = activityManager.runningAppProcesses.firstOrNull { it.processName == app.packageName }
                        info != null && info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    } catch (e: Exception) {
                        // If the process lookup throws, the app is treated as foreground, so the
                        // message still shows.
                        false
                    }
                    if (!isBackground) {
                        try {
                            // Cancels the toast held in the shared util variable before showing a
                            // new one, so the messages don't pile up.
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

    fun getOrderDailyReceived(callback: ((List<OrderAnalysisModel>) -> Unit)) {
        request(this, {
            api.getOrderDailyReceived()
        }, {
            // Missing data becomes an empty list, so the callback always gets a non-null list.
            callback(it.data ?: arrayListOf())
        }, {

        })
    }

    fun getAnalysisOrderType(callback: ((List<OrderAnalysisModel>) -> Unit)) {
        request(this, {
            api.getAnalysisOrderType()
        }, {
            callback(it.data ?: arrayListOf())
        }, {

        })
    }

    fun getOrderTopList(callback: ((List<OrderTopModel>?) -> Unit)) {
        request(this, {
            api.getOrderTopList()
        }, {
            // Unlike the other list fetches, missing data is passed on as null.
            callback(it.data)
        }, {

        })
    }
}
