// Stand-in for AndroidPicker's WheelView (com.github.gzuliyujiang.wheelview.widget, library not
// served): Android's own NumberPicker wheel over a list of items, each shown by its TextProvider
// text (or toString()). Kotlin, because the app reads the selection both as the property
// currentItem and as the generic call getCurrentItem<T>().
package com.github.gzuliyujiang.wheelview.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker
import com.github.gzuliyujiang.wheelview.contract.TextProvider

open class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NumberPicker(context, attrs) {

    private val items = ArrayList<Any?>()

    init {
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        wrapSelectorWheel = false
        setData(null)
    }

    /** The selected item, or null when the wheel is empty. */
    val currentItem: Any?
        get() = if (items.isEmpty()) null else items[value]

    @JvmName("getCurrentItemAs")
    @Suppress("UNCHECKED_CAST")
    fun <T> getCurrentItem(): T = currentItem as T

    val currentPosition: Int
        get() = if (items.isEmpty()) -1 else value

    val data: List<Any?>
        get() = items

    fun setData(data: List<*>?) {
        items.clear()
        if (data != null) items.addAll(data)
        val texts = if (items.isEmpty()) arrayOf("") else Array(items.size) { textOf(items[it]) }
        displayedValues = null
        minValue = 0
        maxValue = texts.size - 1
        displayedValues = texts
        value = 0
    }

    /** Moves to the position when it is in range. */
    fun setDefaultPosition(position: Int) {
        if (position >= 0 && position < items.size) value = position
    }

    companion object {
        @JvmStatic
        fun textOf(item: Any?): String = when (item) {
            is TextProvider -> item.provideText()
            null -> ""
            else -> item.toString()
        }
    }
}
