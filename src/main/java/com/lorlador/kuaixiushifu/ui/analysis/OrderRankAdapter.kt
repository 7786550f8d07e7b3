/*
 * Binds ranking rows: the first three positions get medal images, later ones their 1-based number,
 * and the name is partly starred before the count and amount are shown.
 */
package com.lorlador.kuaixiushifu.ui.analysis

import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.OrderTopModel

class OrderRankAdapter : BaseRecyclerViewAdapter<OrderTopModel>() {
    override fun bindData(holder: BaseViewHolder, data: OrderTopModel, position: Int) {
        // Clears the number and hides the medal first, because recycled rows may still hold an
        // earlier row's state.
        holder.setText(R.id.tv_rank,"")
        holder.setVisible(R.id.iv_rank,false)
        when (position){
            0 -> {
                holder.setVisible(R.id.iv_rank,true)
                holder.setImageResource(R.id.iv_rank,R.mipmap.rank_1)
            }
            1 -> {
                holder.setVisible(R.id.iv_rank,true)
                holder.setImageResource(R.id.iv_rank,R.mipmap.rank_2)
            }
            2 -> {
                holder.setVisible(R.id.iv_rank,true)
                holder.setImageResource(R.id.iv_rank,R.mipmap.rank_3)
            }
            else -> {
                // Position is zero-based, so position 3 reads 4.
                holder.setText(R.id.tv_rank,"${position+1}")
            }
        }
        // Mask the second character of the name
        var repName = data.name
        kotlin.runCatching {
            // A two-character name gets a star inserted between its characters (AB gives A*B), and
            // longer names have their second character replaced (ABCD gives A*CD). For shorter
            // names replaceRange throws, runCatching swallows the exception and the name stays
            // unchanged.
            repName = if (repName.length==2){
                "${repName.toCharArray()[0]}*${repName.toCharArray()[1]}"
            }else{
                data.name.replaceRange(1,2,"*")
            }
        }
        holder.setText(R.id.tv_name,repName)
        holder.setText(R.id.tv_order_count,data.count)
        holder.setText(R.id.tv_money,data.amount)
    }

    override fun getItemLayoutResId(data: OrderTopModel, position: Int): Int {
        return R.layout.adapter_order_analysis_rank

    }
}
