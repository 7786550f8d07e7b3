/*
 * Binds ranked distribution entries into rows that all share one layout. The first three positions
 * show a medal image and later positions show their 1-based number. Each name has its second
 * character masked before display.
 */
package com.lorlador.kuaixiushifu.ui.distribution

import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.DistributionTopModel

class DistributionTopAdapter : BaseRecyclerViewAdapter<DistributionTopModel>() {

    override fun getItemLayoutResId(data: DistributionTopModel, position: Int): Int {
        return R.layout.adapter_order_analysis_rank
    }

    override fun bindData(holder: BaseViewHolder, data: DistributionTopModel, position: Int) {
        // Reset both rank views first, because a recycled holder may still carry the previous
        // row's medal or number.
        holder.setText(R.id.tv_rank, "")
        holder.setVisible(R.id.iv_rank, false)
        when (position) {
            0 -> {
                holder.setVisible(R.id.iv_rank, true)
                holder.setImageResource(R.id.iv_rank, R.mipmap.rank_1)
            }
            1 -> {
                holder.setVisible(R.id.iv_rank, true)
                holder.setImageResource(R.id.iv_rank, R.mipmap.rank_2)
            }
            2 -> {
                holder.setVisible(R.id.iv_rank, true)
                holder.setImageResource(R.id.iv_rank, R.mipmap.rank_3)
            }
            else -> {
                // For example, position 3 shows "4".
                holder.setText(R.id.tv_rank, (position + 1).toString())
            }
        }
        var title = data.title
        // Mask the second character of the name; too short names stay as they are
        try {
            // A two-character name keeps both characters and gets a star between them: "AB"
            // becomes "A*B".
            title = if (title.length == 2) {
                "${title.toCharArray()[0]}*${title.toCharArray()[1]}"
            } else {
                // "Alice" becomes "A*ice". A one-character or empty name makes replaceRange throw,
                // and the catch leaves the title unchanged.
                title.replaceRange(1, 2, "*")
            }
        } catch (e: Exception) {

        }
        holder.setText(R.id.tv_name, title)
        holder.setText(R.id.tv_order_count, data.orderCount)
        holder.setText(R.id.tv_money, data.amount)
    }
}
