/*
 * Callback that receives the clicked view, its item and data index.
 */
package com.lorlador.kuaixiushifu.base

import android.view.View

/**
 * 列表项点击，position 为数据中的下标（不算头部）
 */
interface OnItemClickListener<T> {
    fun onItemClick(v: View?, data: T, position: Int)
}
