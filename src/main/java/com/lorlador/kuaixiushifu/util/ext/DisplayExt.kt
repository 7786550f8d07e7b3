/*
 * Converts between dip and pixels using display density, rounding to the nearest value. It also
 * reads screen width and height in pixels and defaults to the application context.
 */
package com.lorlador.kuaixiushifu.util.ext

import android.content.Context

import com.lorlador.kuaixiushifu.app.App

fun Float.dip2px(context: Context = App.getContext()): Int {
    return (this * context.resources.displayMetrics.density + 0.5f).toInt()
}

fun Float.px2dip(context: Context = App.getContext()): Int {
    // px2dip divides instead: 45 px at density 3 gives 15 + 0.5 = 15.5, truncated to 15.
    return (this / context.resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * 屏幕宽度
 */
fun getScreenWidth(mContext: Context = App.getContext()): Int =
    mContext.resources.displayMetrics.widthPixels

/**
 * 屏幕高度
 * @param mContext Context
 * @return Int
 */
fun getScreenHeight(mContext: Context = App.getContext()): Int =
    mContext.resources.displayMetrics.heightPixels
