/*
 * Binds each order row in a list, choosing a cancelled or active layout from the order status and
 * filling in the address, customer, remarks, fault photos, coupon state and contact buttons. For
 * status 5, bindData hides the navigation, phone, remark and photo sections; for other statuses it
 * builds a horizontal nested photo list. Both paths call showCoupon, which sets the coupon label
 * and status icon and decides whether a tap opens the upload screen. Navigation taps go to the
 * OnServiceOrderListener passed in, while phone, photo and coupon taps are handled here.
 */
package com.lorlador.kuaixiushifu.ui.order.list

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.AppManager
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.CommonImageInfo
import com.lorlador.kuaixiushifu.model.CouponModel
import com.lorlador.kuaixiushifu.model.OrderFaultPicModel
import com.lorlador.kuaixiushifu.model.OrderModel
import com.lorlador.kuaixiushifu.model.setOrderStatusText
import com.lorlador.kuaixiushifu.ui.coupon.OrderUploadCouponFragment
import com.lorlador.kuaixiushifu.ui.order.OrderHelper
import com.lorlador.kuaixiushifu.ui.order.detail.OrderFaultPicAdapter
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import com.lorlador.kuaixiushifu.util.PhoneUtil
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.ext.color
import com.lorlador.kuaixiushifu.util.preview.preview.ImagePreviewHelper

/**
 *   desc   : 订单通用适配器
 */
class OrderAdapter(val listener: OnServiceOrderListener) : BaseRecyclerViewAdapter<OrderModel>() {

    /**
     * The layout depends only on orderStatus, so one list can mix cancelled and active rows, each
     * with its own view type.
     */
    override fun getItemLayoutResId(data: OrderModel, position: Int): Int {
        // 5 为已取消状态
        return if (data.orderStatus == 5) {
            R.layout.adapter_order_cancel
        } else {
            R.layout.adapter_order
        }
    }

    override fun bindData(holder: BaseViewHolder, data: OrderModel, position: Int) {
        holder.setText(R.id.tv_problem_title, data.remarkTitle.orEmpty())
        holder.setText(R.id.tvAddress, data.fullAddress)
        // Asks the address view to be measured again after its text changes.
        holder.getView<TextView>(R.id.tvAddress).requestLayout()
        holder.setText(R.id.tvUser, data.customerName)
        holder.setText(R.id.tv_problem_des, data.remark.orEmpty())
        setOrderStatusText(holder.getView(R.id.ivOrderStatus), data.orderStatus)

        // 未取消
        if (data.orderStatus != 5) {
            // Status 4 hides the navigation button, and passing !isDoingOrder to showCoupon stops
            // a fresh coupon upload for that order.
            val isDoingOrder = data.orderStatus == 4
            holder.setGone(R.id.tvNavigation, isDoingOrder)
            clickNoRepeat(holder.getView(R.id.tvNavigation)) {
                listener.onNaviClick(data)
            }
            // For every row that is not cancelled, the phone button is shown.
            val isBtnDisplay = true
            holder.setVisible(R.id.tvUserTell, isBtnDisplay)
            holder.setGone(R.id.cl_problem_des, data.remark.isNullOrEmpty())

            // Holds at most two photos: the full vehicle photo first, then the fault part photo.
            // Each is added only when its URL is non-empty, so two empty URLs hide the whole photo
            // section.
            val faultPic = mutableListOf<OrderFaultPicModel>()
            if (!data.mainpic.isNullOrEmpty()) {
                faultPic.add(OrderFaultPicModel(data.mainpic.orEmpty(), "车辆完整照片"))
            }
            if (!data.badpic.isNullOrEmpty()) {
                faultPic.add(OrderFaultPicModel(data.badpic.orEmpty(), "故障部位照片"))
            }
            if (faultPic.isEmpty()) {
                holder.setGone(R.id.cl_problem_img, true)
            } else {
                holder.setVisible(R.id.cl_problem_img, true)

                // A new layout manager and adapter are attached on each bind, so a recycled row
                // never keeps the previous order's photos.
                val rvImg = holder.getView<RecyclerView>(R.id.rv_problem_img)
                rvImg.layoutManager = LinearLayoutManager(rvImg.context, RecyclerView.HORIZONTAL, false)
                val adapter = OrderFaultPicAdapter()
                // A tap on a photo opens the preview over this row's whole photo list, anchored on
                // the nested list view.
                adapter.clickCallback = {
                    ImagePreviewHelper.start(rvImg, it, adapter.data as List<CommonImageInfo>, true)
                }
                rvImg.adapter = adapter
                adapter.setData(faultPic)
            }

            // A missing coupon becomes an empty CouponModel, so its section is shown or hidden
            // only by what getCouponResourceType returns for its sourceType.
            showCoupon(holder, data.quan ?: CouponModel(), !isDoingOrder, data)
        } else {

            // A cancelled row keeps only the address, user, remark title and coupon. Because
            // canUpload is false, a coupon in no known state shows an empty label and tapping it
            // does nothing.
            holder.setGone(R.id.line_user, true)
            holder.setGone(R.id.tvNavigation, true)
            holder.setGone(R.id.tvUserTell, true)
            holder.setGone(R.id.cl_problem_des, true)
            holder.setGone(R.id.cl_problem_img, true)
            showCoupon(holder, data.quan ?: CouponModel(), false, data)
        }

        // The call action is attached in both layouts, including cancelled rows where the button
        // is hidden.
        clickNoRepeat(holder.getView(R.id.tvUserTell)) {
            PhoneUtil.call(data.customerPhone)
        }
        val servicer = data.servicer
        // The service contact section is shown only when a servicer exists and the order is not
        // cancelled.
        if (servicer == null || data.orderStatus == 5) {
            holder.setGone(R.id.cl_customer, true)
        } else {
            holder.setVisible(R.id.cl_customer, true)
            clickNoRepeat(holder.getView(R.id.tv_customer_call)) {
                PhoneUtil.call(servicer.cellphone)
            }
        }
    }

    /**
     * Hides the coupon section when getCouponResourceType returns null; otherwise the second value
     * of the result is the coupon type icon. Example: status 0 with canUpload true shows "上传券",
     * and a tap opens the upload screen. Status 3 shows the failure text in red.
     */
    private fun showCoupon(holder: BaseViewHolder, model: CouponModel, canUpload: Boolean, orderModel: OrderModel) {
        val resourceType = OrderHelper.getCouponResourceType(model.sourceType)
        if (resourceType == null) {
            holder.setGone(R.id.cl_coupon, true)
        } else {
            holder.setVisible(R.id.cl_coupon, true)
            holder.setImageResource(R.id.iv_coupon_type, resourceType.second)
            // The theme colour is set first, so a recycled row that showed the red failure text is
            // reset.
            holder.setTextColor(R.id.tv_upload_coupon, color(R.color.theme))
            if (model.status == 1) {
                holder.setText(R.id.tv_upload_coupon, "待核销")
                holder.setVisible(R.id.iv_coupon_upload_status, true)
                holder.setImageResource(R.id.iv_coupon_upload_status, R.mipmap.coupon_upload_status_wait)
            } else if (model.status == 2) {
                holder.setText(R.id.tv_upload_coupon, "已核销")
                holder.setVisible(R.id.iv_coupon_upload_status, true)
                holder.setImageResource(R.id.iv_coupon_upload_status, R.mipmap.coupon_upload_status_complete)
            } else if (model.status == 3) {
                holder.setText(R.id.tv_upload_coupon, "核销失败")
                holder.setVisible(R.id.iv_coupon_upload_status, true)
                holder.setTextColor(R.id.tv_upload_coupon, Color.parseColor("#FF616D"))
                holder.setImageResource(R.id.iv_coupon_upload_status, R.mipmap.coupon_upload_status_error)
            } else {
                holder.setText(R.id.tv_upload_coupon, if (canUpload) "上传券" else "")
                holder.setGone(R.id.iv_coupon_upload_status, true)
            }

            if (model.qrcode.isNullOrEmpty()) {
                holder.setGone(R.id.iv_coupon, true)
            } else {
                holder.setVisible(R.id.iv_coupon, true)
            }
            // The URL is set even when empty, with a transparent placeholder, so an old QR image
            // from a recycled row is cleared.
            holder.setImageUrl(R.id.iv_coupon, model.qrcode.orEmpty(), R.drawable.transparent)
            clickNoRepeat(holder.getView(R.id.iv_coupon)) {
                if (!model.qrcode.isNullOrEmpty()) {
                    ImagePreviewHelper.start(AppManager.getCurrentActivity(), holder.getView(R.id.iv_coupon) as ImageView, CommonImageInfo(model.qrcode.orEmpty()))
                }
            }
            clickNoRepeat(holder.getView(R.id.view_upload_coupon)) {
                // Statuses 1 to 3 open the upload screen even when canUpload is false, so a coupon
                // that was already uploaded can still be viewed.
                if (canUpload || model.status == 1 || model.status == 2 || model.status == 3) {
                    RouterActivity.start(AppManager.getCurrentActivity()!!, OrderUploadCouponFragment::class.java, orderModel)
                }
            }
        }
    }

    /**
     * The host receives only navigation clicks; all other taps are handled inside the adapter.
     */
    interface OnServiceOrderListener {

        fun onNaviClick(data: OrderModel)
    }
}
