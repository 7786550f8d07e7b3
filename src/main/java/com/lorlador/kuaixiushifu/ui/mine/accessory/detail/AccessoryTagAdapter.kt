/*
 * Shows a list of SkuItemModel labels as a single-choice group of text tags. currentPosition holds
 * the chosen index, and getView disables the chosen tag's TextView while enabling all others. A
 * click stores the new index, then calls notifyDataSetChanged so every tag is redrawn with its new
 * enabled state, and then passes position and model to callback.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.AppManager
import com.lorlador.kuaixiushifu.model.accessory.SkuItemModel

class AccessoryTagAdapter(
    var list: List<SkuItemModel>,
    val callback: (Int, SkuItemModel) -> Unit
) : BaseAdapter() {
    /**
     * Starts at -1, which matches no position, so every tag is enabled until one is clicked.
     */
    var currentPosition = -1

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
        // A fresh view is inflated on each call, using the current activity's inflater and no
        // parent.
        val view =
            LayoutInflater.from(AppManager.getCurrentActivity())
                .inflate(R.layout.adapter_accessory_sku_tag_text, null)

        val tvTag = view.findViewById<TextView>(R.id.tv_tag)
        tvTag.isEnabled = currentPosition != position
        val model = list[position]
        tvTag.text = model.label
        tvTag.setOnClickListener {
            currentPosition = position
            notifyDataSetChanged()
            callback.invoke(position, model)
        }
        return view
    }
}
