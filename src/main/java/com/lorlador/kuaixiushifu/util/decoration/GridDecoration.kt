package com.lorlador.kuaixiushifu.util.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 网格列表间距：spanCount 列，列与列、行与行之间相隔 spacing（dp），外边缘不留间距
 */
class GridDecoration(private val spanCount: Int, private val spacing: Float) : RecyclerView.ItemDecoration() {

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
        // Converts dp to pixels and rounds to the nearest pixel.
        val spacingValue = (spacing * parent.resources.displayMetrics.density + 0.5f).toInt()
        val column = position % spanCount
        // 每列分到的左右间距之和相同，列宽才一致
        outRect.left = column * spacingValue / spanCount
        outRect.right = spacingValue - (column + 1) * spacingValue / spanCount
        outRect.top = if (position >= spanCount) spacingValue else 0
    }
}
