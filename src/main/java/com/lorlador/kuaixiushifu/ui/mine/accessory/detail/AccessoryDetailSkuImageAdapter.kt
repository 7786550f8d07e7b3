/*
 * Loads each image URL string of the list into the iv_pic view of one row, passing
 * R.drawable.transparent to setImageUrl along with it.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory.detail

import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder

class AccessoryDetailSkuImageAdapter : BaseRecyclerViewAdapter<String>() {
    override fun bindData(holder: BaseViewHolder, data: String, position: Int) {
        holder.setImageUrl(R.id.iv_pic, data, R.drawable.transparent)
    }

    /**
     * Every item uses the same layout, whatever its data or position.
     */
    override fun getItemLayoutResId(data: String, position: Int): Int {
        return R.layout.adapter_accessory_detail_sku_image
    }
}
