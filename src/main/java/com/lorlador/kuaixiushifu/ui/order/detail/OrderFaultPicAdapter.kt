/*
 * Shows each fault picture row with its name and image, and forwards taps on the image to the
 * owner through clickCallback with the row's position, ignoring rows whose url is empty.
 */
package com.lorlador.kuaixiushifu.ui.order.detail

import android.view.View
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.OrderFaultPicModel
import com.lorlador.kuaixiushifu.util.clickNoRepeat

//订单图片
class OrderFaultPicAdapter: BaseRecyclerViewAdapter<OrderFaultPicModel>() {

    /**
     * Set by the owner to receive the position of the tapped picture; while it is null, taps do
     * nothing.
     */
    var clickCallback: ((Int) -> Unit) ? = null

    override fun getItemLayoutResId(data: OrderFaultPicModel, position: Int): Int {
        return R.layout.adapter_fault_pic
    }

    override fun bindData(holder: BaseViewHolder, data: OrderFaultPicModel, position: Int) {
        holder.setText(R.id.tvName, data.name)
        holder.setImageUrl(R.id.ivPhoto, data.url, R.mipmap.accessory_default)
        holder.getView<View>(R.id.ivPhoto).clickNoRepeat {
            if (data.url.isNotEmpty())
                clickCallback?.invoke(position)
        }
    }

}
