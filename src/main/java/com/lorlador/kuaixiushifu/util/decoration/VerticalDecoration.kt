/*
 * Adds dip margins around list items, and leaves the top and bottom margins at zero for leading
 * header positions when a header count is given. The two constructors convert the same four
 * values. Only the second sets headCount, so the first leaves it at 0 and every item gets full
 * vertical margins. Left and right margins apply to all items.
 */
package com.lorlador.kuaixiushifu.util.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lorlador.kuaixiushifu.app.App

class VerticalDecoration : RecyclerView.ItemDecoration {

    private var topValue: Int = 0
    private var bottomValue: Int = 0
    private var leftValue: Int = 0
    private var rightValue: Int = 0

    private var headCount: Int = 0

    /**
     * Each dip value becomes pixels as value × density + 0.5, truncated, so 10 dip at density 2
     * yields 20.
     */
    constructor(top: Float, bottom: Float, left: Float, right: Float) : super() {
        topValue = (top * App.getContext().resources.displayMetrics.density + 0.5f).toInt()
        bottomValue = (bottom * App.getContext().resources.displayMetrics.density + 0.5f).toInt()
        leftValue = (left * App.getContext().resources.displayMetrics.density + 0.5f).toInt()
        rightValue = (right * App.getContext().resources.displayMetrics.density + 0.5f).toInt()
    }

    constructor(headCount: Int, top: Float, bottom: Float, left: Float, right: Float) : super() {
        this.headCount = headCount
        topValue = (top * App.getContext().resources.displayMetrics.density + 0.5f).toInt()
        bottomValue = (bottom * App.getContext().resources.displayMetrics.density + 0.5f).toInt()
        leftValue = (left * App.getContext().resources.displayMetrics.density + 0.5f).toInt()
        rightValue = (right * App.getContext().resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // 头部条目不设置上下间距
        if (headCount > 0 && headCount >= parent.getChildAdapterPosition(view)) {
            outRect.top = 0
            outRect.bottom = 0
        } else {
            outRect.top = topValue
            outRect.bottom = bottomValue
        }
        outRect.left = leftValue
        outRect.right = rightValue
    }
}
