/*
 * ViewGroup that places adapter-built children left to right and starts a new row when the next
 * child would pass the content width. Setting the adapter, or any change the adapter reports,
 * rebuilds every child from scratch through reloadData. onMeasure and onLayout then walk the
 * children with the same wrapping rule, so the row breaks in measuring and in placing agree.
 * Margins count toward each child's size, which is why every child must carry MarginLayoutParams.
 */
package com.lorlador.kuaixiushifu.widget.flowtag

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ListAdapter

/**
 * 流式标签布局：子View由 adapter 提供，一行放不下时换行。
 * adapter 调用 notifyDataSetChanged 后重新生成全部标签。
 */
class FlowTagLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val dataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            reloadData()
        }

        override fun onInvalidated() {
            reloadData()
        }
    }

    var adapter: ListAdapter? = null
        set(value) {
            // The old adapter's observer is removed first, so that adapter can no longer trigger
            // reloads of this view.
            field?.unregisterDataSetObserver(dataSetObserver)
            field = value
            value?.registerDataSetObserver(dataSetObserver)
            reloadData()
        }

    private fun reloadData() {
        removeAllViews()
        val tagAdapter = adapter ?: return
        for (i in 0 until tagAdapter.count) {
            // No convertView is passed, so each reload asks the adapter for new views instead of
            // reusing the removed ones.
            addView(tagAdapter.getView(i, null, this))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With no width limit, every child stays on one row.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) {
            Int.MAX_VALUE
        } else {
            MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        }
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var totalHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Each child is measured against the whole parent spec with nothing counted as used,
            // so a single child can take up the full row width.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // The lineWidth > 0 check stops a child wider than the row from leaving an empty row
            // before it. Example: maxWidth 300 and child widths 120, 120, 100 put 240 on the first
            // row and move the third child to a second row.
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                // 换行
                usedWidth = maxOf(usedWidth, lineWidth)
                totalHeight += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += childWidth
            lineHeight = maxOf(lineHeight, childHeight)
        }
        usedWidth = maxOf(usedWidth, lineWidth)
        totalHeight += lineHeight
        // resolveSize keeps the widest row plus padding within the parent's limit.
        setMeasuredDimension(
            resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var left = paddingLeft
        var top = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // left > paddingLeft plays the same role here as lineWidth > 0 does in onMeasure.
            if (left > paddingLeft && left + childWidth > maxRight) {
                left = paddingLeft
                top += lineHeight
                lineHeight = 0
            }
            val childLeft = left + lp.leftMargin
            val childTop = top + lp.topMargin
            child.layout(childLeft, childTop, childLeft + child.measuredWidth, childTop + child.measuredHeight)
            left += childWidth
            lineHeight = maxOf(lineHeight, childHeight)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    /**
     * onMeasure and onLayout cast every child's params to MarginLayoutParams, and addView converts
     * any other params through generateLayoutParams(p).
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
