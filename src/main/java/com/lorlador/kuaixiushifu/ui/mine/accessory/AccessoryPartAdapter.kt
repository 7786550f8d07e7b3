/*
 * Binds one accessory row of a parts list with its image, trimmed title, optional quantity, a SKU
 * label line and a price. The two constructor flags are read on every bind, so changing them
 * affects only rows bound afterwards. The price falls back to unit_price when price is not
 * positive.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory

import android.widget.LinearLayout

import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.accessory.AccessoryModel
import com.lorlador.kuaixiushifu.util.NumberUtil

class AccessoryPartAdapter(
    var showCountView: Boolean = true,
    var noPadding: Boolean = false
) : BaseRecyclerViewAdapter<AccessoryModel>() {


    override fun getItemLayoutResId(
        data: AccessoryModel,
        position: Int
    ): Int {
        return R.layout.adapter_accessory
    }

    override fun bindData(
        holder: BaseViewHolder,
        data: AccessoryModel,
        position: Int
    ) {
        holder.setImageUrl(
            R.id.iv_pic,
            data.image,
            R.mipmap.accessory_default
        )
        holder.setText(R.id.tvName, (data.title ?: "").trim())
        if (noPadding) {
            holder.getView<LinearLayout>(R.id.llDetail)
                .setPadding(
                    0,
                    0,
                    0,
                    0
                )
        }
        // When true the count reads "x" plus num, for example "x3". Otherwise the count view is
        // hidden.
        if (showCountView) {
            holder.setText(
                R.id.tvCount,
                "x${data.num}"
            )
        } else {
            holder.setGone(
                R.id.tvCount,
                true
            )
        }

        // Labels are joined with "/" in list order, so Red and 2m give "Red/2m". An empty list
        // yields an empty string, and the visibility check below then hides tv_sku.
        var sku = ""
        data.skuLabelList.forEachIndexed { index, accessorySkuBean ->
            if (index == 0) {
                sku += accessorySkuBean.label
            } else {
                sku += "/${accessorySkuBean.label}"
            }
        }
        holder.setVisible(
            R.id.tv_sku,
            sku.isNotEmpty()
        )
        holder.setText(
            R.id.tv_sku,
            sku
        )
        // A price of 0.0 or less, for example 0.0 with unit_price 12.5, makes the row show
        // unit_price through the same formatter instead.
        if (data.price > 0.0) {
            holder.setText(
                R.id.tvPrice,
                "￥" + NumberUtil.twoDigits(data.price + 0.0)
            )
        } else {
            holder.setText(
                R.id.tvPrice,
                "￥" + NumberUtil.twoDigits(data.unit_price)
            )
        }
    }
}
