/*
 * Renders each cart item as a row with cover image, title and unit price, and reports delete taps
 * through OnConfirmCreateOrderListener without removing anything itself. The hosting screen
 * decides what a delete does and when the row goes away.
 */
package com.lorlador.kuaixiushifu.ui.order.create

import com.ruffian.library.widget.RTextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.accessory.AccessoryModel
import com.lorlador.kuaixiushifu.util.NumberUtil

class ConfirmServiceOrderAdapter(val listener: OnConfirmCreateOrderListener) :
    BaseRecyclerViewAdapter<AccessoryModel>() {
    override fun getItemLayoutResId(data: AccessoryModel, position: Int): Int =
        R.layout.adapter_confirm_service_order

    override fun bindData(holder: BaseViewHolder, data: AccessoryModel, position: Int) {
        holder.setImageUrl(R.id.ivServe, data.coverImage, R.mipmap.accessory_default)
        // A null title is shown as empty text.
        holder.setText(R.id.tvName, data.title ?: "")
        holder.setText(R.id.tvPrice, "￥${NumberUtil.twoDigits(data.amount)} 元/${data.unit}")
        //删除监听
        holder.getView<RTextView>(R.id.tvDelete).setOnClickListener {
            listener.onServiceDelete(data)
        }
    }

    interface OnConfirmCreateOrderListener {

        fun onServiceDelete(data: AccessoryModel)
    }
}
