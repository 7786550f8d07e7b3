/*
 * Binds each AccessoryModel to a service row showing image, title, price per unit and tip, plus a
 * status button. The button text and colors depend on isInCart. Every tap on the button goes to
 * listener.changeServiceStatus. In ServiceListActivity that call sends the item to
 * viewModel.updateServiceCards, and the list is redrawn afterwards.
 */
package com.lorlador.kuaixiushifu.ui.order.create

import android.graphics.Color
import com.ruffian.library.widget.RTextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.accessory.AccessoryModel
import com.lorlador.kuaixiushifu.util.NumberUtil
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.ext.color

/**
 * 服务Adapter
 */
class ServicePartAdapter(val listener: OnCreateOrderListener) : BaseRecyclerViewAdapter<AccessoryModel>() {

    /**
     * Both entries are the same gray, and this array becomes the button background for items
     * already in the cart.
     */
    private val statusSelectedColor by lazy {
        intArrayOf(
            Color.parseColor("#e3e2e2"),
            Color.parseColor("#e3e2e2")
        )
    }
    /**
     * Both entries are the theme color, used as the background for items not yet added.
     */
    private val statusUnSelectColor by lazy {
        intArrayOf(
            R.color.theme.color(),
            R.color.theme.color()
        )
    }

    override fun getItemLayoutResId(data: AccessoryModel, position: Int) = R.layout.adapter_service_part

    override fun bindData(holder: BaseViewHolder, data: AccessoryModel, position: Int) {
        holder.setImageUrl(R.id.ivServe, data.coverImage, R.mipmap.accessory_default)
        holder.setText(R.id.tvName, data.title ?: "")
        // The amount is formatted by NumberUtil.twoDigits and followed by the unit, as in
        // "￥<amount> 元/<unit>".
        holder.setText(R.id.tvPrice, "￥${NumberUtil.twoDigits(data.amount)} 元/${data.unit}")
        holder.setText(R.id.tvTime, data.tip ?: "")
        val tvStatus = holder.getView<RTextView>(R.id.tvStatus)
        // Only the value 1 counts as added, and any other value shows the add-service state.
        if (data.isInCart == 1) {
            tvStatus.text = "已添加"
            tvStatus.setTextColor(R.color.color_666666.color())
            tvStatus.helper.setBackgroundColorNormalArray(statusSelectedColor)
        } else {
            tvStatus.text = "添加服务"
            tvStatus.setTextColor(R.color.white.color())
            tvStatus.helper.setBackgroundColorNormalArray(statusUnSelectColor)
        }
        // The listener is called with the item bound at this point, whichever state is showing, so
        // the receiver must decide whether to add or remove.
        tvStatus.clickNoRepeat {
            listener.changeServiceStatus(data)
        }
    }


    interface OnCreateOrderListener {
        fun changeServiceStatus(data: AccessoryModel)
    }
}
