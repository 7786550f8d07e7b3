/*
 * Shows one service order loaded by id and moves it through its statuses with a single action
 * button. The button text comes from the status: 2 shows "现在出发", 21 "我已到达", 22 "开始服务" and 3
 * "结束服务". The first two steps send a fresh location fix, and the last sends a ride distance
 * computed from the recorded arrival point. The cached orderModel is shared state: it is set by
 * the view-model observers, patched in place after a status change, and patched again by a coupon
 * EventBus event. The screen also renders the coupon section and the fault photos, and can show a
 * dialog asking the user to sign the agreement.
 */
package com.lorlador.kuaixiushifu.ui.order.detail

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.databinding.ActOrderDetailBinding
import com.lorlador.kuaixiushifu.model.CommonImageInfo
import com.lorlador.kuaixiushifu.model.OrderFaultPicModel
import com.lorlador.kuaixiushifu.model.OrderModel
import com.lorlador.kuaixiushifu.model.OrderStatusRecordModel
import com.lorlador.kuaixiushifu.model.ServiceOrderCouponChangeEvent
import com.lorlador.kuaixiushifu.model.UserAgreementModel
import com.lorlador.kuaixiushifu.model.setOrderStatusText
import com.lorlador.kuaixiushifu.ui.agreement.AgreementFragment
import com.lorlador.kuaixiushifu.ui.coupon.OrderUploadCouponFragment
import com.lorlador.kuaixiushifu.ui.mine.accessory.AccessoryAdapter
import com.lorlador.kuaixiushifu.ui.order.OrderHelper
import com.lorlador.kuaixiushifu.ui.order.OrderViewModel
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import com.lorlador.kuaixiushifu.util.ImageLoader
import com.lorlador.kuaixiushifu.util.LogUtil
import com.lorlador.kuaixiushifu.util.PermissionHelper
import com.lorlador.kuaixiushifu.util.SpannerHelper
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.ext.color
import com.lorlador.kuaixiushifu.util.preview.preview.ImagePreviewHelper
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.dialog.CommonDialog
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.navi.TencentRouteSearchCallback
import com.tencent.map.navi.data.CalcRouteResult
import com.tencent.map.navi.data.NaviPoi
import com.tencent.map.navi.data.RouteData
import com.tencent.map.navi.ride.RideRouteSearchOptions
import com.tencent.map.navi.ride.TencentRideNaviManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 订单详情页
 *
 */
class OrderDetailActivity : BaseActivity<ActOrderDetailBinding, OrderViewModel>() {

    /**
     * Read from the "id" extra; when it is empty the screen finishes before requesting anything.
     */
    var orderId: String = ""
    /**
     * Null until orderInfoLiveData first delivers; every click handler and renderer checks this or
     * returns early.
     */
    private var orderModel: OrderModel? = null
    /**
     * Lazy, so the ride navigation manager is only created when searchRoute first runs.
     */
    private val naviManager by lazy { TencentRideNaviManager(this) }
    private val mAdapter: AccessoryAdapter by lazy { AccessoryAdapter(false) }
    /**
     * Clicking a fault photo opens the preview anchored on rvFault, with the callback argument and
     * the adapter's whole data list.
     */
    private val faultPicAdapter: OrderFaultPicAdapter by lazy {
        OrderFaultPicAdapter().apply {
            clickCallback = {
                ImagePreviewHelper.start(
                    viewBinding.rvFault,
                    it,
                    data as List<CommonImageInfo>,
                    true
                )
            }
        }
    }


    companion object {
        private const val TAG = "OrderDetailActivity"
        /**
         * Stores the id under the "id" key that initEventAndData reads back.
         */
        fun start(context: Context, orderId: String) {
            val intent = Intent(context, OrderDetailActivity::class.java)
            intent.putExtra("id", orderId)
            context.startActivity(intent)
        }
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        orderId = intent.getStringExtra("id") ?: ""
        if (orderId.isEmpty()) {
            finish()
            return
        }
        // The result arrives asynchronously through orderInfoLiveData, which then renders the
        // page.
        viewModel.getOrderInfo(orderId)
    }

    override fun onViewClick() {
        viewBinding.run {
            tvStartService.clickNoRepeat {
                // Disabled before any async work so repeated taps can't send a second status
                // change; setOrderStatusView or setStartServiceEnable turns it back on later.
                it.isEnabled = false
                when (orderModel?.orderStatus) {
                    2 -> {
                        // Departure: the new status 21 is sent only once a fresh location fix
                        // arrives.
                        getLocation { location ->
                            viewModel.updateOrderStatus(
                                orderId,
                                21,
                                location.latitude,
                                location.longitude
                            )
                        }
                    }
                    21 -> {
                        // Arrival: status 22 is sent with the arrival coordinates; searchRoute
                        // later reads them back from the status-21 record.
                        getLocation { location ->
                            viewModel.updateOrderStatus(
                                orderId,
                                22,
                                location.latitude,
                                location.longitude
                            )
                        }
                    }
                    22 -> {
                        // Starting service needs no location, so status 3 is requested directly.
                        viewModel.updateOrderStatus(orderId, 3)
                    }
                    3 -> {
                        //服务中
                        searchRoute { distance ->
                            viewModel.updateOrderStatus(orderId, 4, 0.0, 0.0, distance)
                        }
                    }
                    else -> {
                        // For any other status, including a missing model, the button is
                        // re-enabled but hidden, since there is no next step.
                        it.isEnabled = true
                        it.visibility = View.GONE
                    }
                }
            }
            viewUploadCoupon.clickNoRepeat { //上传券
                // Does nothing until the order has loaded; otherwise passes the whole order to the
                // upload-coupon page.
                orderModel?.let { RouterActivity.start(context, OrderUploadCouponFragment::class.java, it) }
            }
            ivCoupon.clickNoRepeat {//二维码
                orderModel?.quan?.qrcode?.let { ImagePreviewHelper.start(this@OrderDetailActivity, ivCoupon, CommonImageInfo(it)) }
            }
        }
    }

    override fun observeLiveData() {
        viewModel.run {
            // A full load replaces the cached order and redraws every section.
            orderInfoLiveData.observe(this@OrderDetailActivity) {
                orderModel = it
                setViewData()
            }
            // Replaces the cached order without redrawing, so the views keep what was last
            // rendered.
            orderInfoUpdateLiveData.observe(this@OrderDetailActivity) {
                orderModel = it
            }
            // The emitted value is the new status; writing it into the cache makes the next tap
            // pick the following step.
            updateStatusSuccessLiveData.observe(this@OrderDetailActivity) {
                orderModel?.orderStatus = it
                setOrderStatusView(it)
            }
            updateStatusFailedLiveData.observe(this@OrderDetailActivity) {
                // On failure the status is unchanged, so only the button is re-enabled for a
                // retry.
                setStartServiceEnable()
            }
            showSignatureLiveData.observe(this@OrderDetailActivity) {
                showSignatureDialog(it)
            }
        }
    }

    /**
     * 获取定位信息
     */
    private fun getLocation(callback: (TencentLocation) -> Unit) {
        // Requests location permission first; if it is denied, the button is re-enabled and no
        // update is sent.
        requestPermission(
            onGrained = {
                TencentLocationManager.getInstance(this@OrderDetailActivity, null)
                    .requestSingleLocationFresh(object : TencentLocationListener {
                        override fun onLocationChanged(
                            location: TencentLocation?,
                            error: Int,
                            reason: String?
                        ) {
                            // The callback runs only for an ERROR_OK result with a non-null
                            // location; every other outcome falls into the error branch.
                            if (error == TencentLocation.ERROR_OK && location != null) {
                                callback.invoke(location)
                            } else {
                                if (!reason.isNullOrEmpty()) {
                                    // The foreground check walks the running processes for this
                                    // package. If the package isn't listed or the lookup throws,
                                    // isBackground stays false and the toast is shown.
                                    val context = App.context
                                    var isBackground = false
                                    try {
                                        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                                        for (processInfo in activityManager.runningAppProcesses) {
                                            if (processInfo.processName == context.packageName) {
                                                isBackground = processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                                break
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                    // 应用在后台时不弹出提示
                                    if (!isBackground) {
                                        try {
                                            // The shared toast is cancelled before a new one is
                                            // made, so repeated failures replace the message
                                            // instead of queueing.
                                            toast?.cancel()
                                            toast = Toast.makeText(App.context, reason, Toast.LENGTH_SHORT)
                                            toast?.setGravity(Gravity.CENTER, 0, 0)
                                            toast?.show()
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                                // Runs on every failed fix, whether or not a message was shown, so
                                // the button never stays disabled.
                                setStartServiceEnable()
                            }
                        }

                        override fun onStatusUpdate(name: String?, status: Int, desc: String?) {}
                        override fun onGnssInfoChanged(p0: Any?) {}
                        override fun onNmeaMsgChanged(p0: String?) {}
                    }, Looper.getMainLooper())
            },
            onDefined = {
                setStartServiceEnable()
            }
        )
    }

    internal fun setStartServiceEnable() {
        viewBinding.tvStartService.isEnabled = true
    }

    /**
     * Wraps PermissionHelper for the location permission only, forwarding the granted and denied
     * callbacks.
     */
    private fun requestPermission(onGrained: () -> Unit, onDefined: () -> Unit) {
        PermissionHelper.requestPermissions(
            this,
            PermissionHelper.PERMISSION_LOCATION,
            { onGrained.invoke() },
            { onDefined.invoke() }
        )
    }

    /**
     * 设置界面数据
     */
    private fun setViewData() {
        // Works on a non-null snapshot of the cache; returns without touching the views before the
        // first load.
        val orderModel = this.orderModel ?: return
        viewBinding.run {
            tvProblemTitle.text = orderModel.remarkTitle ?: ""
            tvOrderNumber.text = "订单号：" + orderModel.orderId
            tvAddress.text = orderModel.fullAddress
            tvUser.text = orderModel.customerName + " " + orderModel.customerPhone
            setCouponView()
            recyclerView.run {
                // The layout manager and adapter are assigned again on each render, which is
                // harmless because both adapters are single lazy instances.
                layoutManager = LinearLayoutManager(context)
                adapter = mAdapter
                mAdapter.setData(orderModel.rmServices)
            }
            setOrderStatusView(orderModel.orderStatus)
            tvFaultInfo.text = orderModel.remark ?: ""
            rvFault.run {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = faultPicAdapter
                // Always two tiles, the full vehicle photo and then the faulty part photo. A
                // missing picture becomes an empty path rather than dropping its tile.
                faultPicAdapter.setData(
                    mutableListOf(
                        OrderFaultPicModel(orderModel.mainpic ?: "", "车辆完整照片"),
                        OrderFaultPicModel(orderModel.badpic ?: "", "故障部位照片")
                    )
                )
            }
        }
    }

    private fun setOrderStatusView(orderStatus: Int) {
        viewBinding.run {
            setOrderStatusText(ivOrderStatus, orderStatus)
            // Resets visibility and enabled state first, because a status from a failed or earlier
            // render may have hidden or disabled them.
            tvStartService.isEnabled = true
            llBottomService.visibility = View.VISIBLE
            tvStartService.visibility = View.VISIBLE
            val buttonText: String = when (orderStatus) {
                2 -> "现在出发"
                21 -> "我已到达"
                22 -> "开始服务"
                3 -> "结束服务"
                else -> {
                    // Statuses without a next action hide the whole bottom bar. For example,
                    // status 4 leaves the bar gone and the button text "".
                    llBottomService.visibility = View.GONE
                    ""
                }
            }
            tvStartService.text = buttonText
        }
    }

    /**
     * Adds five star images to view, reading the score from its decimal string.
     */
    private fun setStarView(starDouble: Double, view: LinearLayout) {
        val score = starDouble.toString()
        var intValue = 0
        var endValue = 0
        // Only the first digit after the point is used. Example: 3.75 gives "3.75", so intValue 3
        // and endValue 7.
        if (score.contains(".")) {
            val pointIndex = score.indexOf(".")
            try {
                intValue = score.substring(0, pointIndex).toInt()
            } catch (e: Exception) {
            }
            try {
                endValue = score.substring(pointIndex + 1, pointIndex + 2).toInt()
            } catch (e: Exception) {
            }
        } else {
            try {
                intValue = score.toInt()
            } catch (e: Exception) {
            }
        }
        LogUtil.show("OrderDetail", "评分：$score intValue:$intValue  endValue:$endValue")
        for (i in 0 until 5) {
            val imageView = ImageView(context)
            // With 3.7, stars 0 to 2 are full, star 3 uses the mipmap named "star_7", and star 4
            // is star_0. A score like 4.0 has endValue 0, so its fifth star is empty.
            if (intValue > i) {
                imageView.setImageResource(R.mipmap.star_full)
            } else if (intValue == i && endValue > 0 && endValue <= 9) {
                try {
                    val resId: Int = App.instance.resources.getIdentifier("star_$endValue", "mipmap", App.context.packageName);
                    imageView.setImageResource(resId)
                } catch (e: Exception) {
                    imageView.setImageResource(R.mipmap.star_0)
                }
            } else {
                imageView.setImageResource(R.mipmap.star_0)
            }
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            if (i != 0) {
                // Every star after the first gets a 10dp left gap converted to pixels and rounded.
                // For example, density 3 gives 30.5, which becomes 30 px.
                params.leftMargin = ((10 * App.context.resources.displayMetrics.density) + 0.5f).toInt()
            }
            view.addView(imageView, params)
        }
    }

    /**
     * 路径规划
     * 计算到达时的位置与订单位置之间的骑行距离
     */
    private fun searchRoute(callback: (distance: Int) -> Unit) {
        // forEach keeps overwriting, so the last status-21 record wins when there are several.
        val orderStatusRecordModel: OrderStatusRecordModel = orderModel?.statusList?.run {
            var model: OrderStatusRecordModel? = null
            forEach { statusModel ->
                if (statusModel.status == 21) {
                    model = statusModel
                }
            }
            model
        } ?: run {
            // Without a status list or an arrival record, the callback still runs with 0 so ending
            // the service isn't blocked, and no route is searched.
            callback.invoke(0)
            return
        }
        val searchOptions = RideRouteSearchOptions()
        searchOptions.type(1)
        // The route runs from the recorded arrival coordinates to the order's own coordinates.
        naviManager.searchRoute(
            NaviPoi(orderStatusRecordModel.lat, orderStatusRecordModel.lng),
            NaviPoi(orderModel!!.lat, orderModel!!.lng),
            searchOptions,
            object : TencentRouteSearchCallback {
                // A failed search reports 0 so the status update still goes out.
                override fun onRouteSearchFailure(errCode: Int, errMsg: String?) {
                    LogUtil.show(TAG, "获取位置失败：：$errCode $errMsg")
                    callback.invoke(0)
                }

                override fun onCalcRouteSuccess(p0: CalcRouteResult?) {

                }

                override fun onCalcRouteFailure(p0: CalcRouteResult?) {
                }

                // Uses the distance of the first returned route; a null or empty list reports 0.
                override fun onRouteSearchSuccess(p0: ArrayList<RouteData>?) {
                    if (p0.isNullOrEmpty()) {
                        callback.invoke(0)
                    } else {
                        callback.invoke(p0[0].distance)
                    }
                }
            })
    }

    private fun showSignatureDialog(userAgreementModel: UserAgreementModel) {
        // The dialog can't be dismissed by back or outside taps. Cancel only closes it, and "去签署"
        // opens the agreement page with the given model.
        CommonDialog.Builder(this)
            .setMessage("您好，您还未签署合作协议。请先签署!")
            .setCancelable(false)
            .setCancel("取消", object : CommonDialog.OnClickListener {
                override fun onClick(dialog: CommonDialog) {
                    dialog.dismiss()
                }
            })
            .setOk("去签署", object : CommonDialog.OnClickListener {
                override fun onClick(dialog: CommonDialog) {
                    dialog.dismiss()
                    RouterActivity.start(context, AgreementFragment::class.java, userAgreementModel)
                }
            })
            .create().show()
    }

    /**
     * 设置拍照核销券
     */
    private fun setCouponView() {
        orderModel?.run {
            // The helper returns a pair whose first value is the coupon label text and whose
            // second is the type icon resource. Null hides the coupon group entirely.
            val couponPair = OrderHelper.getCouponResourceType(quan?.sourceType)
            if (couponPair == null) {
                viewBinding.groupCoupon.visibility = View.GONE
                return
            }
            viewBinding.groupCoupon.visibility = View.VISIBLE
            //券类型
            viewBinding.ivCouponType.setImageResource(couponPair.second)
            //提示
            viewBinding.tvCouponText.text = SpannerHelper().append("此订单为 ")
                .append(couponPair.first)
                .setForegroundColor(Color.BLACK)
                .setBold()
                .append(" 订单需要从客户处拍照上传平台，平台审核后将自动入账至您的平台钱包!")
                .create()

            // Reset to the theme color on every render, so the red of an earlier failed state
            // doesn't remain after the status changes.
            viewBinding.tvUploadCoupon.setTextColor(R.color.theme.color())
            //券状态
            when (quan?.status ?: 0) {
                //待核销
                1 -> {
                    viewBinding.tvUploadCoupon.text = "待核销"
                    viewBinding.ivCouponUploadStatus.visibility = View.VISIBLE
                    viewBinding.ivCouponUploadStatus.setImageResource(R.mipmap.coupon_upload_status_wait)
                }
                //已核销
                2 -> {
                    viewBinding.tvUploadCoupon.text = "已核销"
                    viewBinding.ivCouponUploadStatus.visibility = View.VISIBLE
                    viewBinding.ivCouponUploadStatus.setImageResource(R.mipmap.coupon_upload_status_complete)
                }
                //核销失败
                3 -> {
                    viewBinding.tvUploadCoupon.text = "核销失败"
                    viewBinding.ivCouponUploadStatus.visibility = View.VISIBLE
                    viewBinding.tvUploadCoupon.setTextColor(Color.parseColor("#FF616D"))
                    viewBinding.ivCouponUploadStatus.setImageResource(R.mipmap.coupon_upload_status_error)
                }
                else -> {
                    // With no coupon status, ended orders (status 4 or 5) show no text, while
                    // active orders show the "上传券" prompt.
                    viewBinding.tvUploadCoupon.text = if (isOrderEnd(orderStatus)) {
                        ""
                    } else {
                        "上传券"
                    }
                    viewBinding.ivCouponUploadStatus.visibility = View.GONE
                }
            }
            // The QR image is shown only for a non-empty code, which is also what the ivCoupon
            // click previews.
            val hasQrCode: Boolean = quan?.qrcode?.isNotEmpty() == true
            if (hasQrCode) {
                viewBinding.ivCoupon.visibility = View.VISIBLE
                ImageLoader.load(viewBinding.ivCoupon, quan?.qrcode)
            } else {
                viewBinding.ivCoupon.visibility = View.GONE
            }
        }
    }

    /**
     * Delivered on the main thread. It is ignored unless it concerns the order on screen, and only
     * the coupon section is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ServiceOrderCouponChangeEvent) {
        if (orderModel != null && orderModel?.orderId == event.orderId) {
            orderModel?.run {
                // After a coupon change, the cached coupon is set to status 1 (待核销) with the new
                // QR code, without reloading the order.
                quan?.status = 1
                quan?.qrcode = event.qrcode
            }
            setCouponView()
        }
    }

    /**
     * 是否是已结束的订单
     */
    private fun isOrderEnd(orderStatus: Int) = orderStatus == 5 || orderStatus == 4

    override fun registerEventBus(): Boolean {
        return true
    }
}
