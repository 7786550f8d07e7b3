/*
 * Maps numeric order status codes to UI: a status picture for service orders, and a coloured label
 * or plain text for accessory orders.
 */
package com.lorlador.kuaixiushifu.model

import android.view.View
import android.widget.ImageView

import com.ruffian.library.widget.RTextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.util.ext.color
import com.lorlador.kuaixiushifu.util.ext.string

/**
 * 设置订单状态图片
 *
 * @param ivOrderStatus     订单状态控件
 * @param orderStatus       订单状态
 */
fun setOrderStatusText(ivOrderStatus: ImageView, orderStatus: Int) {
    ivOrderStatus.visibility = View.VISIBLE
    val image: Int = when (orderStatus) {
        2 -> R.mipmap.order_status_wait_start_off
        3 -> R.mipmap.order_status_in_service
        4 -> R.mipmap.order_status_service_completed
        5 -> R.mipmap.order_status_cancel
        21 -> R.mipmap.order_status_start_off
        22 -> R.mipmap.order_status_arrived
        else -> {
            ivOrderStatus.visibility = View.GONE
            R.drawable.transparent
        }
    }
    ivOrderStatus.setImageResource(image)
}

/**
 * Resolves both colour resource ids through color(), then applies the text, the text colour and
 * the helper's normal background.
 */
private fun setOrderStatus(tvOrderStatus: RTextView, text: String, textColor: Int, backgroundColor: Int) {
    tvOrderStatus.setText(text)
    tvOrderStatus.helper.setBackgroundColorNormal(color(backgroundColor))
    tvOrderStatus.setTextColor(color(textColor))
}

fun setAccessoryOrderStatusText(tvOrderStatus: RTextView, orderStatus: Int, addressStatus: Int) {
    // Reset on each call because an unknown code leaves the label INVISIBLE, which, unlike GONE,
    // keeps its space.
    tvOrderStatus.visibility = View.VISIBLE
    when(orderStatus) {
        1 -> setOrderStatus(tvOrderStatus, string(R.string.status_unpaid), R.color.color_ff0e0e, R.color.color_ffcfcf)

        // For this status, addressStatus picks the label: 2 and 3 have their own, and any other
        // value falls back, e.g. (2, 0) gives status_delivery_1.
        2 -> when (addressStatus) {
                    2 -> setOrderStatus(tvOrderStatus, string(R.string.status_delivery_2), R.color.color_ff0e0e, R.color.color_ffcfcf)
                    3 -> setOrderStatus(tvOrderStatus, string(R.string.status_delivery_3), R.color.color_ff0e0e, R.color.color_ffcfcf)
                    else -> setOrderStatus(tvOrderStatus, string(R.string.status_delivery_1), R.color.color_ff0e0e, R.color.color_ffcfcf)
                }
    3 -> setOrderStatus(tvOrderStatus, string(R.string.status_completed), R.color.color_999999, R.color.color_e9e9e9)
        4 -> setOrderStatus(tvOrderStatus, string(R.string.status_cancelled), R.color.color_999999, R.color.color_e9e9e9)
        5 -> setOrderStatus(tvOrderStatus, string(R.string.status_paying), R.color.color_999999, R.color.color_e9e9e9)
        else -> tvOrderStatus.visibility = View.INVISIBLE
    }
}

/**
 * Uses the same code table as the labels, but status 5 and unknown codes return ""; e.g. (2, 3)
 * gives 已收货.
 */
fun getAccessoryOrderStatusText(orderStatus: Int, addressStatus: Int): String {
    return when(orderStatus) {
        1 -> "未支付"
        2 -> when (addressStatus) {
            2 -> "已发货"
            3 -> "已收货"
            else -> "未发货"
        }
        3 -> "已完成"
        4 -> "已取消"
        else -> ""
    }
}
