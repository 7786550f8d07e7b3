/*
 * Shows SkuItemModel labels as single-choice tags, each paired with a picture taken from
 * firstFlowImageList at the same index. The chosen index in currentPosition disables that tag's
 * ll_tag container. A click stores the index, refreshes every tag through notifyDataSetChanged,
 * and reports the position and item to callback.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.AppManager
import com.lorlador.kuaixiushifu.model.accessory.SkuItemModel
import com.lorlador.kuaixiushifu.util.ImageLoader

class AccessoryTagImageAdapter(
    var currentPosition: Int = -1,
    var firstFlowImageList: List<String>,
    var list: List<SkuItemModel>,
    val callback: (Int, SkuItemModel) -> Unit
) : BaseAdapter() {

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = LayoutInflater.from(AppManager.getCurrentActivity())
            .inflate(R.layout.adapter_accessory_sku_tag_image_text, null)

        val model = list[position]

        view.findViewById<TextView>(R.id.tv_tag).text = model.label

        // Any exception, such as firstFlowImageList being shorter than list, gives pic an empty
        // string instead of crashing, and ImageLoader is still handed R.mipmap.accessory_default
        // as its third argument.
        val pic = try {
            firstFlowImageList[position]
        } catch (e: Exception) {
            ""
        }
        ImageLoader.load(view.findViewById<ImageView>(R.id.iv_pic), pic, R.mipmap.accessory_default)
        val llTag = view.findViewById<View>(R.id.ll_tag)
        // The whole ll_tag container, not only the text, carries both the enabled state and the
        // click.
        llTag.isEnabled = currentPosition != position
        llTag.setOnClickListener {
            currentPosition = position
            notifyDataSetChanged()
            // list is read when the click happens, so if the var property has been replaced by
            // then, the callback gets the item from the new list at this position.
            callback.invoke(position, list[position])
        }
        return view
    }
}
