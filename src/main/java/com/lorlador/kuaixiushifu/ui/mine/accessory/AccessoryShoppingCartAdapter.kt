/*
 * Binds the rows of the shopping cart and forwards each user action to the listener given at
 * construction. The adapter never changes num, price or SKU itself. It only reports a +1 or -1
 * delta, a delete or a SKU-change request. The owner must update the data and rebind before the
 * shown count changes.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory

import android.view.View
import android.widget.ImageView

import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.accessory.AccessoryModel
import com.lorlador.kuaixiushifu.util.NumberUtil

/**
 *用于 购物车
 */
class AccessoryShoppingCartAdapter(val listener: OnAccessoryShoppingCartClick) :
    BaseRecyclerViewAdapter<AccessoryModel>() {

    /**
     * Row action callbacks. Note that onCountChange receives a delta, not the new quantity.
     */
    interface OnAccessoryShoppingCartClick {

        fun onCountChange(
            data: AccessoryModel,
            num: Int
        )

        fun onSkuChange(
            data: AccessoryModel
        )

        fun onDelete(data: AccessoryModel)
    }

    override fun getItemLayoutResId(
        data: AccessoryModel,
        position: Int
    ): Int {
        return R.layout.adapter_accessory_shopping_cart
    }

    override fun bindData(
        holder: BaseViewHolder,
        data: AccessoryModel,
        position: Int
    ) {
        holder.setImageUrl(
            R.id.ivServe,
            data.image,
            R.mipmap.accessory_default
        )
        holder.setText(
            R.id.tvName,
            data.title ?: ""
        )
        holder.setText(
            R.id.tvCount,
            data.num.toString(),
        )

        holder.getView<ImageView>(R.id.ivCountAdd)
            .setOnClickListener {
                listener.onCountChange(
                    data,
                    1
                )
            }
        holder.getView<ImageView>(R.id.ivCountRemove)
            .setOnClickListener {
                // Decrementing at quantity 1 would reach zero, so the minus button becomes a
                // delete request instead. For example, num 3 sends -1, while num 1 sends onDelete.
                if (data.num > 1) {
                    listener.onCountChange(
                        data,
                        -1
                    )
                } else {
                    listener.onDelete(data)
                }
            }

        holder.getView<View>(R.id.tv_sku).setOnClickListener {
            listener.onSkuChange(data)
        }
        // Labels are joined with "/" in list order. An empty list hides tv_sku, and that view is
        // also the SKU-change tap target, so an item without labels shows no tappable SKU line.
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

        // Unlike the parts adapter there is no unit_price fallback here; price is shown as it is,
        // even when zero.
        holder.setText(
            R.id.tvPrice,
            "￥" + NumberUtil.twoDigits(data.price+0.0)
        )

    }
}
