/*
 * Binds accessory items to the order-detail accessory row. It builds a full cover image URL, shows
 * the trimmed title and a price per unit, and uses the two constructor flags to clear the detail
 * padding and to show or hide the quantity line.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory

import android.widget.LinearLayout
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.model.accessory.AccessoryModel
import com.lorlador.kuaixiushifu.util.NumberUtil

class AccessoryAdapter(var showCountView: Boolean = true,var noPadding:Boolean=false) :
    BaseRecyclerViewAdapter<AccessoryModel>() {

    override fun bindData(holder: BaseViewHolder, data: AccessoryModel, position: Int) {
        var temp= data.coverImage
        // A cover path that is not already https gets the image base prefixed without a doubled
        // slash: kuaixiu/images/a.png becomes /a.png and then base plus /a.png, while a.png
        // becomes base plus /a.png.
        if(!temp.startsWith("https://")){
            if(temp.startsWith("kuaixiu/images")){
                temp=temp.replace("kuaixiu/images","")
            }
            if(temp.startsWith("/")){
                temp="https://assets.example/kuaixiu/images"+temp
            }else{
                temp="https://assets.example/kuaixiu/images/"+temp
            }
        }
        holder.setImageUrl(R.id.ivServe,HttpUrl.follow(temp), R.mipmap.accessory_default)
        holder.setText(R.id.tvName, data.title.orEmpty().trim())
        holder.setText(
            R.id.tvPrice,
            "￥${NumberUtil.twoDigits(data.amount)} 元/${data.unit.orEmpty()}"
        )
        if(noPadding){
            holder.getView<LinearLayout>(R.id.llDetail).setPadding(0,0,0,0)
        }
        // When the flag is false, the quantity view is set gone rather than left empty.
        if (showCountView) {
            holder.setText(R.id.tvCount, "数量：${data.count}${data.unit.orEmpty()}")
        } else {
            holder.setGone(R.id.tvCount, true)
        }
    }

    override fun getItemLayoutResId(data: AccessoryModel, position: Int): Int {
        return R.layout.adapter_order_detail_accessory
    }

}
