/*
 * Binds one repair order to each list row: report number, plate number, type, address and status
 * text, plus two contacts. Each contact's phone number is shown masked and has a call button that
 * dials the full number.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import android.view.View
import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.RepairOrderModel
import com.lorlador.kuaixiushifu.util.PhoneUtil
import com.lorlador.kuaixiushifu.util.clickNoRepeat

/**
 * 功能描述: 报修订单适配器
 */
class RepairOrderListAdapter : BaseRecyclerViewAdapter<RepairOrderModel>() {
    override fun getItemLayoutResId(data: RepairOrderModel, position: Int): Int {
        return R.layout.adapter_repair_order
    }

    override fun bindData(holder: BaseViewHolder, data: RepairOrderModel, position: Int) {
        holder.setText(R.id.tvReportNumber, data.bacode)
        holder.setText(R.id.tvNumber, data.carcard)
        holder.setText(R.id.tvUName, data.wzname)
        // Rows are recycled, so an empty phone number must clear the text and hide the call
        // button. Otherwise the previous row's values would remain.
        if (data.wzphone.isNullOrEmpty()) {
            holder.setGone(R.id.tvUCall, true)
            holder.setText(R.id.tvUPhone, "")
        } else {
            // replaceRange(3, 7) masks the fourth to seventh characters, so "13812345678" shows as
            // "138****5678". A number shorter than seven characters throws, and the catch then
            // shows it unmasked.
            val phone = try {
                data.wzphone!!.replaceRange(3, 7, "****")
            } catch (e: Exception) {
                data.wzphone!!
            }
            holder.setText(R.id.tvUPhone, phone)
            holder.setVisible(R.id.tvUCall, true)
            // The call uses the original unmasked number, not the masked text shown on screen.
            holder.getView<View>(R.id.tvUCall).clickNoRepeat { PhoneUtil.call(data.wzphone!!) }
        }
        holder.setText(R.id.tvHName, data.dsname)
        if (data.dsphone.isNullOrEmpty()) {
            holder.setText(R.id.tvHPhone, "")
            holder.setGone(R.id.tvHCall, true)
        } else {
            // The second contact uses the same masking and fallback rules as the first.
            var phone = try {
                data.dsphone!!.replaceRange(3, 7, "****")
            } catch (e: Exception) {
                data.dsphone!!
            }
            holder.setText(R.id.tvHPhone, phone)
            holder.setVisible(R.id.tvHCall, true)
            holder.getView<View>(R.id.tvHCall).clickNoRepeat { PhoneUtil.call(data.dsphone!!) }
        }

        holder.setText(R.id.tvType, data.bxtypetext)
        // A null address is shown as empty text, which also clears any value left from a recycled
        // row.
        holder.setText(R.id.tvAddress, data.address ?: "")
        (holder.getView(R.id.tvStatus) as TextView).text = "${data.orderStatusText}"
    }

}
