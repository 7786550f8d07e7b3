/*
 * Pads every question item by 15dp on the top, left and right. Only the last item also gets a
 * bottom margin, so the gap between two questions is a single 15dp.
 */
package com.lorlador.kuaixiushifu.util.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 考题列表间距：每道题上方 15dp，最后一道题下方 15dp，左右各 15dp
 */
class TestQuestionVerticalDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val space = (15 * parent.resources.displayMetrics.density + 0.5f).toInt()
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        outRect.top = space
        // The bottom margin depends on the adapter count at layout time; with no adapter the count
        // is 0.
        outRect.bottom = if (position == itemCount - 1) space else 0
        outRect.left = space
        outRect.right = space
    }
}
