/*
 * Shows each part brand's name and enables the name view only on the row whose id matches
 * currentParkBrandModel, marking the selected brand.
 */
package com.lorlador.kuaixiushifu.ui.order.repair.edit

import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.PartBrandModel

class PartBrandAdapter : BaseRecyclerViewAdapter<PartBrandModel>() {
    override fun bindData(holder: BaseViewHolder, data: PartBrandModel, position: Int) {
        holder.setText(R.id.tv_name, data.brandName)
        holder.setEnabled(R.id.tv_name, currentParkBrandModel?.id == data.id)
    }

    /**
     * Null leaves every row disabled unless a row's id is also null.
     */
    var currentParkBrandModel: PartBrandModel? = null
    override fun getItemLayoutResId(data: PartBrandModel, position: Int): Int {
        return R.layout.adapter_part_brand
    }


}
