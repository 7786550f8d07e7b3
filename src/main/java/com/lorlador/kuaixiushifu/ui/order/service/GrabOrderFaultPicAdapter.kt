/*
 * Binds the fault photo thumbnails for one order row, showing a placeholder image until a URL
 * loads. Taps on photos that have a URL are reported to whoever set clickCallback.
 */
package com.lorlador.kuaixiushifu.ui.order.service

import android.widget.ImageView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.OrderFaultPicModel
import com.lorlador.kuaixiushifu.util.clickNoRepeat

class GrabOrderFaultPicAdapter : BaseRecyclerViewAdapter<OrderFaultPicModel>() {

    /**
     * Receives the adapter position captured at bind time; while this is null, taps on photos do
     * nothing.
     */
    var clickCallback: ((pos: Int) -> Unit)? = null

    override fun bindData(holder: BaseViewHolder, data: OrderFaultPicModel, position: Int) {
        holder.setImageUrl(R.id.ivPhoto, data.url, R.mipmap.accessory_default)
        clickNoRepeat(holder.getView<ImageView>(R.id.ivPhoto)) {
            if (data.url.isNotEmpty()) {
                clickCallback?.invoke(position)
            }
        }
    }

    override fun getItemLayoutResId(data: OrderFaultPicModel, position: Int) = R.layout.adapter_fault_pic_order

}
