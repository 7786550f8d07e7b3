/*
 * Lists part types as tappable labels and tracks which one is chosen by position. A tap on a
 * different label moves checkedIndex, passes that type to callback and redraws every row, so the
 * highlight color moves. getTypeId reads the chosen type's id.
 */
package com.lorlador.kuaixiushifu.ui.order.repair.edit

import android.graphics.Color
import android.widget.TextView

import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.PartTypeModel

class PartTypeAdapter : BaseRecyclerViewAdapter<PartTypeModel>() {

    /**
     * This starts at 0, so the first type is drawn as chosen before any tap.
     */
    private var checkedIndex: Int = 0
    var callback: ((PartTypeModel?)->Unit)? = null

    override fun getItemLayoutResId(data: PartTypeModel, position: Int): Int {
        return R.layout.adapter_repair_order_part_type
    }

    override fun bindData(holder: BaseViewHolder, data: PartTypeModel, position: Int) {
        holder.setText(R.id.tv_type, data.name)
        holder.setTextColor(R.id.tv_type, Color.parseColor( if(position == checkedIndex) "#07C160" else "#666666"));
        (holder.getView(R.id.tv_type) as TextView).setOnClickListener {
            if(checkedIndex != position){
                checkedIndex = position
                callback?.invoke(data)
                notifyDataSetChanged()
            }
        }
    }

    fun getTypeId(): String{
        // An empty list with checkedIndex 0 gives "0". With three types and index 2, it gives the
        // third id.
        return if(dataList.size <= checkedIndex) "0" else dataList[checkedIndex].id
    }
}
