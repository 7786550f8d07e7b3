/*
 * Binds part series into the brand item layout. Each row shows its seriesName, and the name view
 * is enabled only when the item's id equals currentModel's id, so at most the matching rows are
 * enabled.
 */
package com.lorlador.kuaixiushifu.ui.order.repair.edit

import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.PartSeriesModel

class PartSeriesAdapter : BaseRecyclerViewAdapter<PartSeriesModel>() {

    var currentModel: PartSeriesModel? = null

    override fun getItemLayoutResId(data: PartSeriesModel, position: Int): Int {
        return R.layout.adapter_part_brand
    }

    override fun bindData(holder: BaseViewHolder, data: PartSeriesModel, position: Int) {
        holder.setText(R.id.tv_name, data.seriesName)
        holder.setEnabled(R.id.tv_name, currentModel?.id == data.id)
    }
}
