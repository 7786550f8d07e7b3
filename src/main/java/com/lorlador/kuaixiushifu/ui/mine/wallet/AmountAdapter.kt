/*
 * Binds each money-flow row into a single item layout, with a label, a time and a signed amount
 * colored by direction. In wallet mode the label is consumText and the separator is hidden on the
 * first row. Otherwise the label is the phone number with its middle digits masked.
 */
package com.lorlador.kuaixiushifu.ui.mine.wallet

import android.widget.TextView

import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.AmountFlowModel
import com.lorlador.kuaixiushifu.util.NumberUtil
import com.lorlador.kuaixiushifu.util.ext.color

class AmountAdapter(private val isWallet: Boolean = false) : BaseRecyclerViewAdapter<AmountFlowModel>() {
    override fun bindData(holder: BaseViewHolder, data: AmountFlowModel, position: Int) {
        if (isWallet) {
            holder.setText(R.id.tvPhone, data.consumText ?: "")
            // Position 0 hides the divider, so only rows after the first get a line above them.
            holder.setVisible(R.id.line, position != 0)
        } else {
            val phone = try {
                // Masks indices 3 to 6, e.g. "13812345678" becomes "138****5678". A phone shorter
                // than 7 characters makes replaceRange throw, and the number is then shown
                // unmasked.
                data.phone.replaceRange(3, 7, "****")
            } catch (e: Exception) {
                data.phone
            }
            holder.setText(R.id.tvPhone, phone)
        }
        holder.setText(R.id.tvTime, data.createTime ?: "")
        val tvDetail = holder.getView(R.id.tvDetail) as TextView
        // Only payType 1 counts as income, shown red with "+". Every other value is shown teal
        // with "-".
        if (data.payType == 1) {
            tvDetail.setTextColor(color(R.color.color_ff3939))
            tvDetail.text = "${data.payTypeText} +${NumberUtil.twoDigits(data.amount)}"
        } else {
            tvDetail.setTextColor(color(R.color.color_00bfbf))
            tvDetail.text = "${data.payTypeText} -${NumberUtil.twoDigits(data.amount)}"
        }
    }

    override fun getItemLayoutResId(data: AmountFlowModel, position: Int): Int {
        return R.layout.adapter_wallet_item
    }
}
