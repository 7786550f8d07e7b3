/*
 * Binds each accessory analysis record to one row layout that shows its parts title, count and
 * percentage text.
 */
package com.lorlador.kuaixiushifu.ui.mine.analysis

import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.accessory.AccessoryAnalysisModel
import com.lorlador.kuaixiushifu.util.ext.color

internal class AnalysisAdapter : BaseRecyclerViewAdapter<AccessoryAnalysisModel>(){
    override fun getItemLayoutResId(data: AccessoryAnalysisModel, position: Int): Int {
        return R.layout.adapter_use_analysis
    }

    override fun bindData(holder: BaseViewHolder, data: AccessoryAnalysisModel, position: Int) {
        // Row colors alternate by position parity: positions 0, 2, 4 get color_f5fdf9 and
        // positions 1, 3 get color_d4f6dd, which stripes the table.
        holder.itemView.setBackgroundColor(if (position % 2 == 0) color(R.color.color_f5fdf9) else color(R.color.color_d4f6dd))
        holder.setText(R.id.tvName, data.partsTitle)
        holder.setText(R.id.tvNum, data.count.toString())
        holder.setText(R.id.tvPrent, data.percentage)
    }
}
