/*
 * Binds each order-type row to its symbol text and paints its color swatch with the model's color.
 */
package com.lorlador.kuaixiushifu.ui.analysis

import com.ruffian.library.widget.RView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.OrderAnalysisModel

class OrderTypeAdapter : BaseRecyclerViewAdapter<OrderAnalysisModel>() {
    override fun bindData(holder: BaseViewHolder, data: OrderAnalysisModel, position: Int) {
        holder.setText(R.id.tv_type,data.symbol)
        val s:RView = holder.getView(R.id.view_color)
        // Colors the swatch through the RView helper's normal-state background, taking the value
        // straight from colorInt.
        s.helper.setBackgroundColorNormal(data.colorInt)
    }

    override fun getItemLayoutResId(data: OrderAnalysisModel, position: Int): Int {
        return R.layout.adapter_order_analysis_type
    }
}
