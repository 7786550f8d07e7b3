/*
 * Binds store accessory cards with image, title and price, using one of two layouts chosen by
 * isGrid. changeStyle flips the flag and rebinds every row, so getItemLayoutResId returns the
 * other layout. The fragment swaps the layout manager alongside this call.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory

import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.accessory.AccessoryModel
import com.lorlador.kuaixiushifu.util.NumberUtil

class AccessoryStoreAdapter() : BaseRecyclerViewAdapter<AccessoryModel>() {

    /**
     * False selects the list layout. Each row's layout is read from this flag when it is bound.
     */
    var isGrid = false


    fun changeStyle() {
        isGrid = !isGrid
        notifyDataSetChanged()
    }

    override fun getItemLayoutResId(
        data: AccessoryModel,
        position: Int
    ): Int {
        return if (isGrid) {
            R.layout.adapter_accessory_store_grid
        } else {
            R.layout.adapter_accessory_store
        }
    }

    override fun bindData(
        holder: BaseViewHolder,
        data: AccessoryModel,
        position: Int
    ) {
        holder.setImageUrl(
            R.id.ivServe,
            data.image,
            R.mipmap.accessory_default
        )
        holder.setText(
            R.id.tvName,
            data.title ?: ""
        )
        holder.setText(
            R.id.tvPrice,
            "￥" + NumberUtil.twoDigits(data.price)
        )
    }

}
