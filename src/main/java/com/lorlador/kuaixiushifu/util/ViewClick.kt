/*
 * Attaches click listeners to views and skips null views. The no-repeat variants drop clicks that
 * arrive within interval milliseconds of the last accepted click.
 */
package com.lorlador.kuaixiushifu.util

import android.os.SystemClock
import android.view.View

/**
 * Shared by every no-repeat listener, so a click accepted on one view also blocks clicks on all
 * others for the interval.
 */
var lastClickTime: Long = 0L


fun setOnClick(views: Array<View?>, onClick: (View) -> Unit) {
  views.forEach { v ->
    v?.setOnClickListener {
      onClick(it)
    }
  }
}

fun setOnClickNoRepeat(vararg views: View?, interval: Long = 300, onClick: (View) -> Unit) {
  views.forEach { v ->
    v.clickNoRepeat(interval, onClick)
  }
}

fun View?.clickNoRepeat(interval: Long = 300, onClick: (View) -> Unit) {
  this?.setOnClickListener {
    val currentTime = SystemClock.elapsedRealtime()
    if (currentTime - lastClickTime > interval) {
      lastClickTime = currentTime
      onClick(it)
    }
  }
}

@JvmName("clickNoRepeatOn")
fun clickNoRepeat(view: View?, interval: Long = 300, onClick: (View) -> Unit) {
  view.clickNoRepeat(interval, onClick)
}
