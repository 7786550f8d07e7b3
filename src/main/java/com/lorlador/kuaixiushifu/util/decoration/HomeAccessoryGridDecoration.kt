/*
 * Adds outer padding to a two-column grid: the first row gets top space, left-column items get
 * left space, right-column items get right space, and the last adapter item gets bottom space.
 */
package com.lorlador.kuaixiushifu.util.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lorlador.kuaixiushifu.app.App

class HomeAccessoryGridDecoration : RecyclerView.ItemDecoration() {
    private var spanCount = 2
    /**
     * Dip values become pixels once, at construction: at density 2.625, 12 × 2.625 + 0.5 = 32.0,
     * so spacing is 32 px.
     */
    private var spacing = (12 * App.getContext().resources.displayMetrics.density + 0.5f).toInt()
    private var spacingTop = (8 * App.getContext().resources.displayMetrics.density + 0.5f).toInt()
    private var spacingBottom = (4 * App.getContext().resources.displayMetrics.density + 0.5f).toInt()

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {

        //pos是当前view在适配器中的位置
        val pos = parent.getChildAdapterPosition(view)
        // Adapter positions 0 and 1 form the top row.
        if (pos < spanCount) {
            outRect.top = spacingTop
        } else {
            outRect.top = 0
        }

        //spanCount是Grid的列数
        if (pos % spanCount == 0) {//第一列设置左边距，其余列设置右边距
            outRect.left = spacing
            outRect.right = 0
        } else {
            outRect.left = 0
            outRect.right = spacing
        }

        // itemCount counts adapter items, not attached child views.
        if (pos == state.itemCount - 1) {
            outRect.bottom = spacingBottom
        } else {
            outRect.bottom = 0
        }
    }
}
