/*
 * Turns search-history labels into clickable tag views. For each position it builds a text tag
 * from the current list, and a click on a tag passes that label to the constructor callback.
 * Callers change what is shown by replacing list and calling notifyDataSetChanged.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.AppManager

class AccessorySearchHistoryTagAdapter(val callback : (label : String) -> Unit) : BaseAdapter() {

    var list: List<String> = ArrayList()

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
        // A new view is inflated on every call and convertView is ignored. The context comes from
        // AppManager's current activity.
        val view = LayoutInflater.from(AppManager.currentActivity).inflate(R.layout.adapter_accessory_search_history_tag_text, null)
        val tvTag = view.findViewById<TextView>(R.id.tv_tag)
        val label = list[position]
        tvTag.text = label
        tvTag.setOnClickListener {
            // The tags are redrawn before the callback runs, and the callback can then replace
            // list with the updated history.
            notifyDataSetChanged()
            callback(label)
        }
        return view
    }
}
