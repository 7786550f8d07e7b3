/*
 * Binds each service right to one row layout: the title text, plus an icon and text opacity chosen
 * from its dot value.
 */
package com.lorlador.kuaixiushifu.ui.vip

import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.VipServiceRightModel

class VipServiceAdapter : BaseRecyclerViewAdapter<VipServiceRightModel>() {

    override fun getItemLayoutResId(data: VipServiceRightModel, position: Int): Int {
        return R.layout.adapter_vip_service
    }

    override fun bindData(holder: BaseViewHolder, data: VipServiceRightModel, position: Int) {

        holder.setText(R.id.tv_content, data.title)

        // Only dot 1 counts as included, with full opacity and the yes icon. Any other value dims
        // the text to half opacity and shows the no icon.
        if (data.dot == 1) {
            holder.getView<TextView>(R.id.tv_content).alpha = 1f
            holder.setImageResource(R.id.iv_tag, R.mipmap.vip_service_open_yes)
        } else {
            holder.getView<TextView>(R.id.tv_content).alpha = 0.5f
            holder.setImageResource(R.id.iv_tag, R.mipmap.vip_service_open_no)
        }

    }
}
