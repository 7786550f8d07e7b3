/*
 * Every item after the first gets center above it, so the gap between two neighbours is center
 * alone. A list with one item gets both top and bottom.
 */
package com.lorlador.kuaixiushifu.util.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 竖向列表间距（dp）：center 为条目之间的间距，top 为第一条上方，bottom 为最后一条下方
 */
class VerticalCenterSpaceDecoration(
    private val center: Float,
    private val top: Float,
    private val bottom: Float
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val density = parent.resources.displayMetrics.density
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // Each dp value is rounded to pixels; for example, center 10 at density 3 gives 30px.
        outRect.top = ((if (position == 0) top else center) * density + 0.5f).toInt()
        outRect.bottom = if (position == itemCount - 1) (bottom * density + 0.5f).toInt() else 0
    }
}
