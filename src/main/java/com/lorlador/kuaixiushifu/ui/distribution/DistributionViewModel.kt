/*
 * Fetches distribution data through the shared request helper, which takes a call block, a success
 * block and a failure block. Info, daily and top results go straight to the caller's callback.
 * Goods pages are published through goodListLiveData instead. Only getDistInfo tells the user
 * about a failure; the daily, top and goods calls show nothing.
 */
package com.lorlador.kuaixiushifu.ui.distribution

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.http.request
import com.lorlador.kuaixiushifu.model.DistributionDailyModel
import com.lorlador.kuaixiushifu.model.DistributionInfoModel
import com.lorlador.kuaixiushifu.model.DistributionTopModel
import com.lorlador.kuaixiushifu.model.GoodModel
import com.lorlador.kuaixiushifu.util.toast

class DistributionViewModel : BaseViewModel() {
    /**
     * Holds the latest goods page. Null means the load failed, which observers can tell apart from
     * an empty list.
     */
    val goodListLiveData = MutableLiveData<List<GoodModel>?>()

    fun getDistInfo(callback: (data: DistributionInfoModel) -> Unit) {
        request({
            api.getDistInfo()
        }, {
            // A successful response with null data throws here.
            callback(it.data!!)
        }, {
            val msg = it.msg
            if (!msg.isNullOrEmpty()) {
                val context = App.context
                // Only toast when the app process is not known to be in the background
                var isBackground = false
                try {
                    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    // If this list is null, iterating it throws; the catch swallows the error and
                    // isBackground stays false.
                    for (info in activityManager.runningAppProcesses) {
                        if (info.processName == context.packageName) {
                            // Any importance other than foreground, such as visible or service,
                            // counts as background.
                            isBackground = info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            break
                        }
                    }
                } catch (e: Exception) {
                }
                if (!isBackground) {
                    try {
                        // Cancels the previous shared toast, so repeated errors replace one
                        // another instead of queuing.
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

    fun getDailyDistList(callback: (data: List<DistributionDailyModel>) -> Unit) {
        request({
            api.getDailyDistList()
        }, {
            // Null data becomes an empty list, so this callback never receives null.
            callback(it.data ?: arrayListOf())
        }, {

        })
    }

    fun getDistTopList(callback: (data: List<DistributionTopModel>?) -> Unit) {
        request({
            api.getDistTopList()
        }, {
            // Unlike getDailyDistList, null data is passed to the callback as is.
            callback(it.data)
        }, {

        })
    }

    fun getDistGoodsList(page: Int) {
        request({
            // Pages are requested 20 items at a time, with the page number sent as "current".
            api.getDistGoodsList(mutableMapOf("current" to page, "pageSize" to 20).getRequestBody())
        }, {
            goodListLiveData.value = it.data
        }, {
            goodListLiveData.value = null
        })
    }
}
