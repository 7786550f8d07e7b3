/*
 * Gives photo grids equal-width cells, with a gap between them and none on the outer edges. The
 * column count is read from the layout manager on each call, so a span change takes effect at the
 * next layout.
 */
package com.lorlador.kuaixiushifu.util.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 维修单照片网格间距：列数取自 GridLayoutManager（其他布局按 1 列），图片之间相隔 10dp
 */
class RepairOrderImageDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) {
            return
        }
        // Rounds 10dp to the nearest pixel; at density 2.75 this gives 27.5 + 0.5, truncated to
        // 28.
        val spacing = (10 * parent.resources.displayMetrics.density + 0.5f).toInt()
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        // Only the first row has no top gap; with 4 columns, position 4 starts the second row.
        outRect.top = if (position >= spanCount) spacing else 0
    }
}
