/*
 * Binds address rows for a RecyclerView in one of two modes fixed at construction. In selection
 * mode the delete view's gone state is set with true and tapping the row reports onSelectAddress.
 * Otherwise the delete view's gone state is set with false and its click reports
 * onDeleteAddressClick. Every row uses the same layout.
 */
package com.lorlador.kuaixiushifu.ui.address

import android.view.View
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.AddressModel
import com.lorlador.kuaixiushifu.util.clickNoRepeat

class AddressAdapter(val listener: OnAddressManageClickListener, val isSelectAddress:Boolean = false) :
    BaseRecyclerViewAdapter<AddressModel>() {

    override fun bindData(holder: BaseViewHolder, data: AddressModel, position: Int) {
        holder.apply {
            // A null name or phone shows as an empty value after the label, while addressInfo is
            // interpolated without that fallback.
            setText(R.id.tvName, "姓名：${data.linkName ?: ""}")
            setText(R.id.tvPhone, "手机：${data.phone ?: ""}")
            setText(
                R.id.tvAddress,
                "地址：${data.addressInfo}"
            )
            if(isSelectAddress){
                setGone(R.id.tvDelete,true)
                itemView.setOnClickListener { listener.onSelectAddress(data) }
            }else{
                setGone(R.id.tvDelete,false)
                getView<View>(R.id.tvDelete).clickNoRepeat {
                    listener.onDeleteAddressClick(data)
                }
            }
        }
    }


    override fun getItemLayoutResId(data: AddressModel,position: Int): Int= R.layout.adapter_address

}
