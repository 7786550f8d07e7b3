/*
 * ViewPager whose swipe paging can be switched off with canScroll.
 */
package com.lorlador.kuaixiushifu.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * canScroll 为 false 时禁止左右滑动翻页，只能通过代码或 Tab 切换
 */
class MyViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    var canScroll = true

    /**
     * When canScroll is false the pager neither intercepts nor consumes touches, so its children
     * still get them, and setCurrentItem keeps working.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return canScroll && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return canScroll && super.onTouchEvent(ev)
    }
}
