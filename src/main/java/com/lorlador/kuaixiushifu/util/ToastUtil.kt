/*
 * Shows centered toasts from a string, from a string resource id, or from a custom layout with an
 * icon and text, always through App.context. Each show function first checks shouldShow. It then
 * cancels the toast held in the shared `toast` variable before creating, storing and showing a new
 * one, so these helpers keep at most one toast on screen. Any exception from building or showing
 * is swallowed.
 */
package com.lorlador.kuaixiushifu.util

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App

/**
 * Shared by every show function, so each new toast can cancel the previous one.
 */
var toast: Toast? = null

// A toast is shown unless this app's process is found and is not in the foreground.
private fun shouldShow(context: Context): Boolean {
  return try {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    for (info in manager.runningAppProcesses) {
      if (info.processName == context.packageName) {
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
      }
    }
    // Returning true when the process is absent or the lookup throws means that doubt leads to
    // showing.
    true
  } catch (e: Exception) {
    true
  }
}

fun String?.showToast(duration: Int = Toast.LENGTH_SHORT) {
  if (this == null || this.isEmpty() || !shouldShow(App.context)) return
  try {
    toast?.cancel()
    toast = Toast.makeText(App.context, this, duration).apply {
      setGravity(Gravity.CENTER, 0, 0)
    }
    toast?.show()
  } catch (_: Exception) {
  }
}

fun Int.showToast(duration: Int = Toast.LENGTH_SHORT) {
  if (!shouldShow(App.context)) return
  try {
    toast?.cancel()
    // The Int is a string resource id; an unknown id throws, and the catch below swallows it.
    toast = Toast.makeText(App.context, this, duration).apply {
      setGravity(Gravity.CENTER, 0, 0)
    }
    toast?.show()
  } catch (_: Exception) {
  }
}

fun String?.showToastCustom(tipResId: Int = R.mipmap.toast_ok, durationParam: Int = Toast.LENGTH_SHORT) {
  if (this == null || this.isEmpty() || !shouldShow(App.context)) return
  try {
    toast?.cancel()
    val customToast = Toast(App.context).apply {
      duration = durationParam
      setGravity(Gravity.CENTER, 0, 0)
      val view = LayoutInflater.from(App.context).inflate(R.layout.toast_custom_view, null)
      view.findViewById<ImageView>(R.id.iv_tip).setImageResource(tipResId)
      view.findViewById<TextView>(R.id.tv_tip).text = this@showToastCustom
      setView(view)
    }
    customToast.show()
    toast = customToast
  } catch (_: Exception) {
  }
}

fun String?.toast() = showToast()

fun Int.toast() = showToast()
