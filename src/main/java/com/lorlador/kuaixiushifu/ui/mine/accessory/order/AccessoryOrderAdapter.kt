/*
 * Binds accessory orders into adapter_accessory_order rows and routes taps to an
 * OnAccessoryOrderListener. bindData fills in the address, contact and phone, and sets the status
 * label through setAccessoryOrderStatusText using the order status and the address status. The pay
 * and cancel buttons and the divider line show only for status 1. Taps on the row, pay or cancel
 * go through clickNoRepeat and reach the listener with the bound order.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory.order

import android.graphics.Color
import android.view.View
import com.ruffian.library.widget.RTextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.accessory.AccessoryOrderModel
import com.lorlador.kuaixiushifu.model.setAccessoryOrderStatusText
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.ext.color

class AccessoryOrderAdapter(
    val listener: OnAccessoryOrderListener
) :
    BaseRecyclerViewAdapter<AccessoryOrderModel>() {

    /**
     * Two-color gradient pair, built once on first access.
     */
    private val themeGradientColor: IntArray by lazy {
        arrayListOf(
            Color.parseColor("#39c555"), Color.parseColor("#51dd6d")
        ).toIntArray()

    }
    private val transGradientColor: IntArray by lazy {
        arrayListOf(
            Color.parseColor("#00000000"), Color.parseColor("#00000000")
        ).toIntArray()

    }

    /**
     * The text and background colors go through the color() extension before use, and the
     * background is set for the RTextView helper's normal state.
     */
    private fun setOrderStatusView(
        tvOrderStatus: RTextView,
        text: String?,
        textColor: Int,
        backgroundColor: Int
    ) {
        tvOrderStatus.text = text
        tvOrderStatus.setTextColor(textColor.color())
        tvOrderStatus.helper.setBackgroundColorNormal(backgroundColor.color())
    }

    override fun bindData(holder: BaseViewHolder, data: AccessoryOrderModel, position: Int) {

        data.apply {
            // Read once into a local so that every null-safe access below uses the same address
            // value.
            val _address = address
            // A null address or a null field shows an empty string instead of the text of a
            // previously bound order.
            holder.setText(R.id.tvAddress, _address?.addressInfo ?: "")
            holder.setText(R.id.tvUser, _address?.linkName ?: "")
            holder.setText(R.id.tvPhone, _address?.phone ?: "")
            val tvOrderStatus = holder.getView(R.id.tvOrderStatus) as RTextView
            // Stays 0 when the address or its status is null, so setAccessoryOrderStatusText still
            // receives a value.
            var addressStatus = 0
            _address?.status?.let {
                addressStatus = it
            }
            setAccessoryOrderStatusText(tvOrderStatus, status, addressStatus)

            //1，待付款
            if (status == 1) {
                holder.setVisible(R.id.viewLine, true)
                holder.setVisible(R.id.tvCancel, true)
                //待付款
                val tvPay = holder.getView(R.id.tvPay) as RTextView
                tvPay.visibility = View.VISIBLE
                // The lambda captures this row's data, so rebinding a recycled view points the tap
                // at the newly bound order.
                tvPay.clickNoRepeat {
                    listener.onPayClick(data)
                }
                val tvCancel = holder.getView(R.id.tvCancel) as RTextView
                tvCancel.visibility = View.VISIBLE
                //取消订单
                tvCancel.clickNoRepeat {
                    listener.onCancelOrder(data)
                }
            } else {
                // viewLine, tvCancel and tvPay are hidden for every other status, so a recycled row does
                // not keep them from a status-1 order.
                holder.setGone(R.id.viewLine, true)
                holder.setGone(R.id.tvCancel, true)
                holder.setGone(R.id.tvPay, true)
            }
        }

        // Set for every status, so tapping the row works whether or not the pay and cancel buttons
        // are shown.
        holder.itemView.clickNoRepeat {
            listener.onItemClick(data)
        }
    }

    override fun getItemLayoutResId(data: AccessoryOrderModel, position: Int) =
        R.layout.adapter_accessory_order


    /**
     * Each callback receives the AccessoryOrderModel bound to the row that was tapped.
     */
    interface OnAccessoryOrderListener {

        fun onItemClick(data: AccessoryOrderModel)

        fun onPayClick(data: AccessoryOrderModel)

        fun onCancelOrder(data: AccessoryOrderModel)
    }
}
