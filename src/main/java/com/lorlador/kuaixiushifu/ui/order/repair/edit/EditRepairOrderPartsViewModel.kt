/*
 * Wraps the network calls a repair-order parts editing screen needs: it loads part types, brands,
 * series for a brand and parts for a series and type, adds a part to an order and fetches order
 * details. Each lookup hands its result to a caller callback. When the response has no data or the
 * request fails, the callback gets an empty list, or null for order details, so callers never see
 * an error. Brands are cached after the first non-empty response. Adding a part shows the shared
 * progress dialog, then on success runs the callback, posts PartAddSuccessEvent on the default
 * EventBus and shows a centred toast.
 */
package com.lorlador.kuaixiushifu.ui.order.repair.edit

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.http.request
import com.lorlador.kuaixiushifu.model.PartAddSuccessEvent
import com.lorlador.kuaixiushifu.model.PartBrandModel
import com.lorlador.kuaixiushifu.model.PartModel
import com.lorlador.kuaixiushifu.model.PartSeriesModel
import com.lorlador.kuaixiushifu.model.PartTypeModel
import com.lorlador.kuaixiushifu.model.RepairOrderModel
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog
import org.greenrobot.eventbus.EventBus

class EditRepairOrderPartsViewModel : BaseViewModel() {
    /**
     * Filled only from a non-empty response, so an empty or failed answer leaves it empty and the
     * next getBrandList call asks the server again.
     */
    private val brandList = ArrayList<PartBrandModel>()

    /** 获取配件类型 */
    fun getPartType(callback: (List<PartTypeModel>) -> Unit) {
        request({ api.getPartTypeList() }, {
            callback.invoke(it.data ?: ArrayList())
        }, {
            callback.invoke(ArrayList())
        })
    }

    /** 获取品牌列表 */
    fun getBrandList(callback: (List<PartBrandModel>) -> Unit) {
        // A cache hit returns this same list instance with no network call.
        if (brandList.isNotEmpty()) {
            callback.invoke(brandList)
            return
        }
        brandList.clear()
        request({ api.getPartBrandList() }, {
            if (!it.data.isNullOrEmpty()) {
                brandList.addAll(it.data!!)
            }
            callback.invoke(it.data ?: ArrayList())
        }, {
            callback.invoke(ArrayList())
        })
    }

    /** 根据品牌获取车系 */
    fun getPartSeriesListByBrandId(id: String, callback: (List<PartSeriesModel>) -> Unit) {
        request({ api.getPartSeriesListByBrandId(hashMapOf("brand_id" to id)) }, {
            callback.invoke(it.data ?: ArrayList())
        }, {
            callback.invoke(ArrayList())
        })
    }

    /** 根据车系获取配件 */
    fun getPartListById(seriesId: String, typeId: String, callback: (List<PartModel>) -> Unit) {
        request({ api.getPartListById(hashMapOf("serie_id" to seriesId, "type_id" to typeId)) }, {
            callback.invoke(it.data ?: ArrayList())
        }, { callback.invoke(ArrayList()) })
    }

    /** 添加配件 */
    fun addOrderPart(
        price: String,
        count: Int,
        orderId: String,
        seriesModel: PartSeriesModel,
        partModel: PartModel,
        successCallback: () -> Unit
    ) {
        // Shown before the request and dismissed in both the success and failure branches, so the
        // dialog never stays open after a reply.
        ProgressDialog.getInstance().show()
        request({
            api.addRepairOrderPartsNew(getRequestBody(mutableMapOf("orderId" to orderId, "price" to price, "num" to count,
                    "brandId" to seriesModel.brandId, "seriesId" to seriesModel.id, "partId" to partModel.id)))
        }, {
            ProgressDialog.getInstance().dismiss()
            successCallback.invoke()
            // Posted after the caller's callback so that other subscribers can react to the new
            // part.
            EventBus.getDefault().post(PartAddSuccessEvent())
            showToast("\u6dfb\u52a0\u7ef4\u4fee\u914d\u4ef6\u6210\u529f")
        }, {
            ProgressDialog.getInstance().dismiss()
            // The failure is reported only when the server sent a non-empty message; otherwise it
            // passes silently.
            val msg = it.msg
            if (!msg.isNullOrEmpty()) {
                showToast(msg)
            }
        })
    }

    /** 获取订单详情 */
    fun getOrderInfo(orderId: String, callback: (RepairOrderModel?) -> Unit) {
        request({
            api.getRepairOrderInfo(getRequestBody(mutableMapOf("orderId" to orderId)))
        }, {
            callback.invoke(it.data)
        }, {
            callback.invoke(null)
        })
    }

    /** 应用不在后台时居中显示提示 */
    private fun showToast(msg: String) {
        val context = App.context
        // Defaults to foreground, so the toast is still shown if the process lookup throws or the
        // app's process is not listed.
        var isBackground = false
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (info in activityManager.runningAppProcesses) {
                if (info.processName == context.packageName) {
                    // Any importance other than IMPORTANCE_FOREGROUND, such as a visible or
                    // service level, counts as background and suppresses the toast.
                    isBackground = info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    break
                }
            }
        } catch (e: Exception) {
        }
        if (!isBackground) {
            try {
                // Cancelling the previously shown shared toast keeps messages from queuing up
                // behind each other.
                toast?.cancel()
                toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
                toast?.setGravity(Gravity.CENTER, 0, 0)
                toast?.show()
            } catch (e: Exception) {
            }
        }
    }
}
