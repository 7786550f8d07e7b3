/*
 * Lists parts, one row each, showing the part's name and its reference price range as "min-max".
 * Tapping a row's add button passes that row's PartModel to addCallback. Nothing happens if no
 * callback has been set.
 */
package com.lorlador.kuaixiushifu.ui.order.repair.edit

import android.view.View
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.PartModel
import com.lorlador.kuaixiushifu.util.clickNoRepeat

/**
 * 配件
 */
class EditRepairOrderPartAdapter  : BaseRecyclerViewAdapter<PartModel>() {

    var addCallback:((data:PartModel) ->Unit)? = null

    override fun getItemLayoutResId(data: PartModel, position: Int): Int {
        return R.layout.adapter_edit_repair_order_part
    }

    override fun bindData(holder: BaseViewHolder, data: PartModel, position: Int) {
        holder.setText(R.id.tv_name, data.name)
        holder.setText(R.id.tv_reference_price,"${data.minPrice}-${data.maxPrice}")

        // The listener is set on every bind, so each reused row reports the item it currently
        // shows.
        holder.getView<View>(R.id.tv_add).clickNoRepeat {
            addCallback?.invoke(data)
        }


    }
}
