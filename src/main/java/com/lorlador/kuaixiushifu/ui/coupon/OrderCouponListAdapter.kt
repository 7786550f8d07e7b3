/*
 * Binds each coupon redemption record to one row, showing its QR image, order number, creation
 * time, a status badge and a source-type badge. Tapping the image passes the ImageView and the
 * record's qrcode URL to clickCallback, which the owning fragment sets to open an image preview.
 */
package com.lorlador.kuaixiushifu.ui.coupon

import android.view.View
import android.widget.ImageView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.CouponModel
import com.lorlador.kuaixiushifu.ui.order.OrderHelper
import com.lorlador.kuaixiushifu.util.TimeUtil
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import java.text.SimpleDateFormat

/**
 * 核销订单列表适配器
 */
class OrderCouponListAdapter : BaseRecyclerViewAdapter<CouponModel>() {
    /**
     * Created on first bind and then reused for every row, so each row's time is shown as
     * "yyyy.MM.dd HH:mm:ss".
     */
    private val dataFormatYMDHMS by lazy {
        SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
    }

    /**
     * Stays null until the owner assigns it; while it is null, tapping the image does nothing.
     */
    var clickCallback: ((ImageView, String) -> Unit)? = null

    override fun getItemLayoutResId(data: CouponModel, position: Int): Int {
        return R.layout.adapter_order_coupon_list
    }

    override fun bindData(holder: BaseViewHolder, data: CouponModel, position: Int) {
        holder.setImageUrl(R.id.iv_photo, data.qrcode, R.mipmap.user_avatar)
        holder.setText(R.id.tv_order_no, "订单号：${data.orderNo ?: ""}")
        holder.setText(R.id.tv_time, TimeUtil.formatUTCTime(data.createTime, dataFormatYMDHMS))
        // Status codes 1, 2 and 3 each pick their own badge; any other value, including null or an
        // unknown code, falls back to the un_upload badge.
        holder.setImageResource(
            R.id.iv_status, when (data.status) {
                1 -> R.mipmap.coupon_status_not_hexiao
                2 -> R.mipmap.coupon_status_has_hexiao
                3 -> R.mipmap.coupon_status_error_hexiao
                else -> R.mipmap.coupon_status_un_upload
            }
        )
        val couponType = OrderHelper.getCouponResourceType(data.sourceType)
        // When getCouponResourceType returns null, a transparent drawable is set so a recycled row
        // does not keep the previous item's badge.
        holder.setImageResource(R.id.iv_coupon_type, couponType?.second ?: R.drawable.transparent)
        // The listener is reattached on every bind, so it always carries the current row's qrcode.
        holder.getView<View>(R.id.iv_photo).clickNoRepeat {
            clickCallback?.invoke(it as ImageView, data.qrcode)
        }
    }
}
