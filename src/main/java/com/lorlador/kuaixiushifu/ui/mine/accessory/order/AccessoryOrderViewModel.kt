/*
 * Loads accessory-mall orders and their details, and cancels orders, through the shared request
 * helper, then publishes the results to LiveData for observers. The list goes to orderLiveData,
 * while both detail lookups and cancellations publish to orderDetailLiveData, so an observer of
 * that field sees either kind of update. The detail and cancel calls show the shared progress
 * dialog first and dismiss it in both the success and failure callbacks. Failure messages appear
 * as centered toasts only while the app process is in the foreground.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory.order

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
import com.lorlador.kuaixiushifu.model.accessory.AccessoryOrderModel
import com.lorlador.kuaixiushifu.model.result.PageOrderResult
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog

class AccessoryOrderViewModel: BaseViewModel() {
    /**
     * Holds one page of orders; it is set to null when the request fails, so observers must treat
     * null as a failed load.
     */
    val orderLiveData = MutableLiveData<PageOrderResult<AccessoryOrderModel>>()

    /**
     * 获取配件商城订单列表
     * */
    fun getOrderList(preId: Int, statusType: Int) {
        // Sends preId as "id" together with the status filter, and publishes the result's data
        // field unchanged.
        request({
            api.getAccessoryOrderList(
                getRequestBody(
                    mutableMapOf(
                        "id" to preId,
                        "status" to statusType,
                    )
                )
            )
        }, onSuccess = {
            orderLiveData.value = it.data
        }, onFail = {
            orderLiveData.value = null
        })
    }

    val orderDetailLiveData = MutableLiveData<AccessoryOrderModel>()

    /**
     * 取消订单
     * */
    fun cancelOrder(data: AccessoryOrderModel, type: Int = 1) {
        ProgressDialog.instance.show()
        // On success the passed-in model itself is set to status 4 and republished, so any list
        // holding this same object also sees the new status.
        request({
            api.cancelAccessoryOrder(
                getRequestBody(
                    mutableMapOf(
                        "order_no" to data.order_no,
                        "updateStatus" to type,
                    )
                )
            )
        }, onSuccess = {
            ProgressDialog.instance.dismiss()
            data.status = 4
            orderDetailLiveData.value = data
        }, onFail = {
            ProgressDialog.instance.dismiss()
            if (it.code == 500) {
                data.status = 4
                orderDetailLiveData.value = data
            } else {
                // A missing or empty message is dropped, so no blank toast is shown.
                it.msg?.run {
                    if (isNotEmpty()) {
                        showToast(this)
                    }
                }
            }
        })
    }

    /**
     * 获取订单详情
     * */
    fun getOrderDetail(partsOrderId: String) {
        ProgressDialog.instance.show()
        request({
            api.getAccessoryOrderDetail(
                hashMapOf(
                    "order_no" to partsOrderId
                )
            )
        }, onSuccess = {
            ProgressDialog.instance.dismiss()
            orderDetailLiveData.value = it.data
        }, onFail = {
            ProgressDialog.instance.dismiss()
            it.msg?.run {
                if (isNotEmpty()) {
                    showToast(this)
                }
            }
        })
    }

    val orderStatusLiveData = MutableLiveData<AccessoryOrderModel>()

    /**
     * 居中弹出提示，应用在后台时不弹出
     * */
    private fun showToast(msg: String) {
        val context = App.context
        // The app counts as background only if its own process is listed and its importance is not
        // foreground; if it is not listed or the lookup throws, the toast is still shown.
        val isBackground = try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.runningAppProcesses
                .firstOrNull { it.processName == context.packageName }
                ?.let { it.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND }
                ?: false
        } catch (e: Exception) {
            false
        }
        if (!isBackground) {
            try {
                // Cancels the toast held in the shared toast variable, so a new message replaces
                // the current one instead of queuing behind it.
                toast?.cancel()
                toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
                toast?.setGravity(Gravity.CENTER, 0, 0)
                toast?.show()
            } catch (e: Exception) {
            }
        }
    }
}
