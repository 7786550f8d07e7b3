/*
 * Binds each distribution goods item to a row, showing its image (with a default placeholder), its
 * title, its sale price and its dist1Profile value as the commission. Both prices are formatted by
 * NumberUtil.twoDigits and prefixed with ￥.
 */
package com.lorlador.kuaixiushifu.ui.distribution

import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.GoodModel
import com.lorlador.kuaixiushifu.util.NumberUtil

/**
 * 分销商品列表适配器
 */
class DistributionProductAdapter : BaseRecyclerViewAdapter<GoodModel>() {
    override fun getItemLayoutResId(data: GoodModel, position: Int): Int {
        return R.layout.adapter_distribution_product
    }

    override fun bindData(holder: BaseViewHolder, data: GoodModel, position: Int) {
        holder.setImageUrl(R.id.iv_product, data.img, R.mipmap.accessory_default)
        // A null title shows as empty text.
        holder.setText(R.id.tvName, data.title ?: "")
        holder.setText(R.id.tvPrice, "售价：￥${NumberUtil.twoDigits(data.totalPrice)}")
        holder.setText(R.id.tvCommissionAmount, "佣金：￥${NumberUtil.twoDigits(data.dist1Profile)}")
    }
}
