/*
 * Builds the spec-selection panel, with one row per SkuModel group and each row holding a
 * FlowTagLayout of that group's options. Row 0 uses an image tag adapter fed by
 * firstSelectPosition and firstFlowImageList. Every other row uses a text tag adapter whose
 * selection is restored from selectedSubList. Any tag tap calls callback with the row position,
 * the tapped child position and the whole group. The owner sets the three fields before rows bind,
 * and a fresh tag adapter is created on every bind.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory

import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.accessory.SkuLabelModel
import com.lorlador.kuaixiushifu.model.accessory.SkuModel
import com.lorlador.kuaixiushifu.ui.mine.accessory.detail.AccessoryTagAdapter
import com.lorlador.kuaixiushifu.ui.mine.accessory.detail.AccessoryTagImageAdapter
import com.lorlador.kuaixiushifu.widget.flowtag.FlowTagLayout

class AccessoryTagFlowAdapter(
    val callback: (position: Int, childPosition: Int, model: SkuModel) -> Unit
) : BaseRecyclerViewAdapter<SkuModel>() {


    var firstSelectPosition: Int = -1
    var selectedSubList: MutableList<SkuLabelModel> = mutableListOf()
    var firstFlowImageList: MutableList<String> = arrayListOf()

    override fun getItemLayoutResId(
        data: SkuModel,
        position: Int
    ): Int {
        return R.layout.adapter_accessory_sku_panel
    }

    override fun bindData(
        holder: BaseViewHolder,
        data: SkuModel,
        position: Int
    ) {

        holder.setText(
            R.id.tv_title,
            data.name
        )
        // The group at position 0 always gets the image adapter, whatever its content.
        if (position == 0) {
            val adapter = AccessoryTagImageAdapter(
                firstSelectPosition,
                firstFlowImageList,
                data.skus
            ) { childPosition, iSkuModel ->
                callback(
                    position,
                    childPosition,
                    data
                )
            }
            holder.getView<FlowTagLayout>(R.id.flowTagLayout)
                .adapter = adapter
            adapter.notifyDataSetChanged()

        } else {

            val adapter =
                AccessoryTagAdapter(data.skus) { childPosition, iSkuModel ->
                    callback(
                        position,
                        childPosition,
                        data
                    )
                }
            // Preselect the previously chosen label for this spec group
            val dataChecked = selectedSubList.find {
                // A saved label is matched to this group by name first, then by label within the
                // group's skus.
                it.name == data.name
            }

            if (dataChecked != null) {
                var checkPosition = data.skus.indexOfFirst {
                    it.label == dataChecked.label
                }
                // If the saved label is not among this group's skus, indexOfFirst gives -1. The
                // adapter then keeps its default currentPosition.
                if (checkPosition != -1) {
                    adapter.currentPosition = checkPosition
                }
            }

            holder.getView<FlowTagLayout>(R.id.flowTagLayout)
                .adapter = adapter
            adapter.notifyDataSetChanged()
        }
    }
}
