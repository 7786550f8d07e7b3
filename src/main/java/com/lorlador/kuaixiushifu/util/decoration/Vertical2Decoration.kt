/*
 * Applies fixed margins around every item of a vertical list, with a separate top margin for the
 * item at adapter position 0. All five dip values are converted to pixels in the initializer, so
 * density is read only once per instance.
 */
package com.lorlador.kuaixiushifu.util.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lorlador.kuaixiushifu.app.App

class Vertical2Decoration(topFirst: Float, top: Float, bottom: Float, left: Float, right: Float) :
    RecyclerView.ItemDecoration() {

    private var headCount: Int = 0
    private var firstTopValue: Int = 0
    private var topValue: Int = 0
    private var bottomValue: Int = 0
    private var leftValue: Int = 0
    private var rightValue: Int = 0

    /**
     * Each value is rounded to the nearest pixel: topFirst 16 at density 3 gives 16 × 3 + 0.5 =
     * 48.5, truncated to 48.
     */
    init {
        firstTopValue = (topFirst * App.getContext().resources.displayMetrics.density + 0.5f).toInt()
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
        // Only position 0 takes firstTopValue; bottom, left and right are the same for every item.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = firstTopValue
        } else {
            outRect.top = topValue
        }
        outRect.bottom = bottomValue
        outRect.left = leftValue
        outRect.right = rightValue
    }
}
