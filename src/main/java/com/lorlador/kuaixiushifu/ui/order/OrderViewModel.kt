/*
 * Runs the app's order-related network calls through the shared request helper, always passing a
 * call lambda, a success handler and a failure handler. Results reach the UI either through the
 * LiveData fields or through callbacks supplied by the caller. Moving an order to status 21 first
 * fetches the user agreement, and sends the update only when that agreement already has a path.
 * Order info and status updates show the shared progress dialog first. Failure messages from
 * status and online changes are toasted only while the app is in the foreground.
 */
package com.lorlador.kuaixiushifu.ui.order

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
import com.lorlador.kuaixiushifu.model.AdBannerModel
import com.lorlador.kuaixiushifu.model.GrabOrderModel
import com.lorlador.kuaixiushifu.model.HomeDataModel
import com.lorlador.kuaixiushifu.model.OrderModel
import com.lorlador.kuaixiushifu.model.UserAgreementModel
import com.lorlador.kuaixiushifu.model.result.FailedResult
import com.lorlador.kuaixiushifu.model.result.PageResult
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog

/**
 * 订单viewModel
 */
class OrderViewModel : BaseViewModel() {

    /**
     * Set to the page data on success and to null on failure, so observers must treat null as a
     * failed load.
     */
    val orderLiveData = MutableLiveData<PageResult<OrderModel>>()
    val orderInfoLiveData = MutableLiveData<OrderModel>()
    val orderInfoUpdateLiveData = MutableLiveData<OrderModel>()
    /**
     * Receives the server failure, or FailedResult(0, "") when the agreement check stops a
     * status-21 update.
     */
    val updateStatusFailedLiveData = MutableLiveData<FailedResult>()
    val updateStatusSuccessLiveData = MutableLiveData<Int>()
    /**
     * Posted only after a failure result, when the agreement returned for a status-21 update has a
     * null or empty path.
     */
    val showSignatureLiveData = MutableLiveData<UserAgreementModel>()

    /**
     * Created on first access and then reused for the life of the view model.
     */
    internal val simpleDateFormat by lazy {
        SimpleDateFormatProvider()
    }

    /**
     * 首页数据
     */
    fun getHomeData(callback: ((HomeDataModel) -> Unit)) {
        request({ fetchHomeData() }, HomeDataHandler(callback), HomeDataFailed)
    }

    /**
     * 检查账户状态
     */
    fun checkAccountStatus() {
        request({ checkAccountStatusCall() }, CheckAccountStatusSuccess, CheckAccountStatusFailure)
    }

    /**
     * 抢单列表
     */
    fun getGrabOrderList(callback: ((List<GrabOrderModel>) -> Unit)) {
        request({ getGrabOrderListCall() }, GetGrabOrderListSuccess(callback, this), GrabOrderListFailed)
    }

    /**
     * 获取订单列表
     */
    fun getOrderList(page: Int, statusType: Int, keyword: String) {
        request({
            orderListRequest(page, statusType, keyword)
        }, {
            orderLiveData.value = it.data
        }, {
            orderLiveData.value = null
        })
    }

    /**
     * 获取订单信息
     */
    fun getOrderInfo(orderId: String, isChangeView: Boolean = true) {
        // The dialog is shown before the request; this method never dismisses it, so dismissal is
        // left to the handlers.
        ProgressDialog.getInstance().show()
        request({
            fetchOrderInfo(orderId)
        }, OrderInfoHandler(isChangeView, this), OrderInfoFailed)
    }

    /**
     * 更新订单状态
     */
    fun updateOrderStatus(
        orderId: String,
        updateStatus: Int,
        lat: Double = 0.0,
        lng: Double = 0.0,
        orderDistance: Int = 0
    ) {
        // Shown before the agreement check so it covers both steps, and each blocking branch below
        // dismisses it.
        ProgressDialog.getInstance().show()
        // For status 21: a null agreement publishes a failure, a null or empty path also asks for
        // a signature, and any other path sends the update. Every other status goes straight to
        // the request.
        if (updateStatus == 21) {
            //完成订单前检查协议是否需要签名
            getUserAgreement { model ->
                if (model == null) {
                    //获取服务协议失败
                    updateStatusFailedLiveData.value = FailedResult(0, "")
                    ProgressDialog.getInstance().dismiss()
                } else {
                    // The failure is published and the dialog dismissed before
                    // showSignatureLiveData is set, so observers see the failure first.
                    if (model.path.isNullOrEmpty()) {
                        //需要签名协议
                        updateStatusFailedLiveData.value = FailedResult(0, "")
                        ProgressDialog.getInstance().dismiss()
                        showSignatureLiveData.value = model
                    } else {
                        updateOrderStatusRequest(orderId, updateStatus, lat, lng, orderDistance)
                    }
                }
            }
        } else {
            updateOrderStatusRequest(orderId, updateStatus, lat, lng, orderDistance)
        }
    }

    /**
     * 更新订单状态请求接口
     */
    private fun updateOrderStatusRequest(
        orderId: String,
        updateStatus: Int,
        lat: Double = 0.0,
        lng: Double = 0.0,
        orderDistance: Int = 0
    ) {
        ProgressDialog.getInstance().show()
        request({
            // The fully qualified name calls the package-level function. An unqualified call with
            // these arguments would resolve to this private member and call itself.
            com.lorlador.kuaixiushifu.ui.order.updateOrderStatusRequest(orderId, updateStatus, lat, lng, orderDistance)
        }, UpdateOrderStatusSuccess(updateStatus, this, orderId), {
            // A toast appears only for a non-empty message while the app is not in the background.
            // The dialog is dismissed and the failure published in every case.
            if (!it.msg.isNullOrEmpty()) {
                if (!isAppBackground(App.context)) {
                    try {
                        // Cancelling the shared toast first keeps only one message on screen, and
                        // any exception from Toast is swallowed.
                        toast?.cancel()
                        toast = Toast.makeText(App.context, it.msg, Toast.LENGTH_SHORT)
                        toast?.setGravity(Gravity.CENTER, 0, 0)
                        toast?.show()
                    } catch (e: Exception) {
                        //ignore
                    }
                }
            }
            ProgressDialog.getInstance().dismiss()
            updateStatusFailedLiveData.value = it
        })
    }

    /**
     * 切换上下线状态
     */
    fun changeOnline(state: Int, callback: ((Boolean) -> Unit)) {
        request({
            // The request body holds a single OnlineState entry with the requested state.
            api.changeOnlineState(getRequestBody(mutableMapOf("OnlineState" to state)))
        }, {
            callback(true)
        }, {
            // The callback gets false before any toast, so the caller is told of the failure even
            // when no toast is shown.
            callback(false)
            if (!it.msg.isNullOrEmpty()) {
                if (!isAppBackground(App.context)) {
                    try {
                        toast?.cancel()
                        toast = Toast.makeText(App.context, it.msg, Toast.LENGTH_SHORT)
                        toast?.setGravity(Gravity.CENTER, 0, 0)
                        toast?.show()
                    } catch (e: Exception) {
                        //ignore
                    }
                }
            }
        })
    }

    /**
     * 获取上下线状态
     */
    fun getOnlineStatus(callback: ((Boolean) -> Unit)) {
        request({ fetchUserInfo() }, OnlineStatusHandler(callback), OnlineStatusFailed)
    }

    /**
     * 上传推送ID
     */
    fun uploadClientId(clientId: String) {
        request({ uploadClientIdRequest(clientId) }, UploadClientIdSuccess, UploadClientIdFailure)
    }

    /**
     * 抢单
     */
    fun grabOrder(orderId: String, callback: ((Boolean) -> Unit)) {
        // The same callback is wrapped for both success and failure.
        request({ grabOrderRequest(orderId) }, GrabOrderSuccessCallback(callback), GrabOrderFailureCallback(callback))
    }

    /**
     * 获取订单状态
     */
    fun getOrderStatus(orderId: String, callback: ((Boolean) -> Unit)) {
        request({ orderStatusRequest(orderId) }, OrderStatusSuccessCallback(callback), OrderStatusFailureCallback(callback))
    }

    /**
     * 问卷调查
     */
    fun checkShowQuestion(optType: Int, callback: ((String) -> Unit)) {
        request({ checkShowQuestionCall(optType) }, CheckShowQuestionSuccess(callback), CheckShowQuestionFailure(callback))
    }

    /**
     * 检查是否购买礼包
     */
    fun checkBuyGiftPack(callback: ((String) -> Unit)) {
        request({ checkBuyGiftPackCall() }, CheckBuyGiftPackSuccess(callback), CheckBuyGiftPackFailure(callback))
    }

    /**
     * 广告
     */
    fun getAd(position: Int, callback: ((MutableList<AdBannerModel>?) -> Unit)) {
        // The position is passed to the success handler as well as to the call.
        request({ getAdCall(position) }, GetAdSuccess(callback, position), GetAdFailure(callback))
    }

    /**
     * 上报设备信息
     */
    fun reportDeviceInfo() {
        request({ reportDeviceInfoRequest() }, ReportDeviceInfoSuccess, ReportDeviceInfoFailure)
    }

    /**
     * 获取用户协议
     */
    fun getUserAgreement(callback: ((UserAgreementModel?) -> Unit)) {
        request({ userAgreementRequest() }, UserAgreementSuccessCallback(callback), UserAgreementFailureCallback(callback))
    }

    /**
     * 获取邀请注册地址
     */
    fun getInviteUrl(callBack: (((String) -> Unit))) {
        request({ fetchInviteBanners() }, {
            // The first banner with a non-empty link is used. If none has one, the result is "".
            // On failure the callback is never called.
            callBack(it.data?.firstOrNull {
                it.adHrefUrl.isNotEmpty()
            }?.adHrefUrl ?: "")
        }, InviteUrlFailedToast)
    }

    /**
     * 应用进程存在且不在前台时返回true
     */
    private fun isAppBackground(context: Context): Boolean {
        // A failed service lookup or a null process list throws inside this block, and is caught
        // so the result falls back to false.
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (info in activityManager.runningAppProcesses) {
                // Only the process named after the package counts. For example,
                // IMPORTANCE_FOREGROUND gives false and a toast is shown, while any other
                // importance gives true and suppresses it.
                if (info.processName == context.packageName) {
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                }
            }
        } catch (e: Exception) {
            //ignore
        }
        // Reached when no process matches or an exception was caught, so callers still show their
        // toast in these cases.
        return false
    }

}
