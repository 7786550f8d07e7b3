/*
 * Binds each menu entry to the adapter_mine_menu row: the title comes from textId, the icon from a
 * drawable resource, and the unread marker's visibility from the entry's unRead flag.
 */
package com.lorlador.kuaixiushifu.ui.mine

import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.MenuModel

class MineMenuAdapter : BaseRecyclerViewAdapter<MenuModel>() {

    override fun bindData(holder: BaseViewHolder, data: MenuModel, position: Int) {
        holder.setText(R.id.tv_title, data.textId)
        holder.setImageResource(R.id.iv_icon, data.icon)
        holder.setVisible(R.id.view_unread, data.unRead)
    }

    override fun getItemLayoutResId(data: MenuModel, position: Int): Int {
        return R.layout.adapter_mine_menu
    }
}
