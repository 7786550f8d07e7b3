/*
 * Binds part cards with the adapter_repair_part_card layout for a repair order. Taps on a card's
 * minus and plus icons are reported through changeCountCallback as false and true.
 */
package com.lorlador.kuaixiushifu.ui.order.repair.card

import android.view.View
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.PartItem
import com.lorlador.kuaixiushifu.util.clickNoRepeat

/**
 * Description : 维修单配件卡片
 */
class PartCardAdapter : BaseRecyclerViewAdapter<PartItem>() {

    /**
     * Receives only the direction of the change, not the item or its position. While it is null,
     * taps do nothing.
     */
    var changeCountCallback: ((isAdd: Boolean) -> Unit)? = null


    override fun bindData(baseViewHolder: BaseViewHolder, t: PartItem, position: Int) {

        baseViewHolder.getView<View>(R.id.iv_count_delete).clickNoRepeat {
            changeCountCallback?.invoke(false)
        }

        baseViewHolder.getView<View>(R.id.iv_count_add).clickNoRepeat {
            changeCountCallback?.invoke(true)
        }

    }

    override fun getItemLayoutResId(t: PartItem, position: Int): Int = R.layout.adapter_repair_part_card
}
