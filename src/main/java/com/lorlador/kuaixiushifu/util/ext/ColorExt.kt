/*
 * Resolves color resource ids to color ints via ContextCompat, using the application context
 * unless one is given.
 */
package com.lorlador.kuaixiushifu.util.ext

import android.content.Context

import androidx.core.content.ContextCompat

import com.lorlador.kuaixiushifu.app.App

fun Int.color(context: Context = App.getContext()) = ContextCompat.getColor(context, this)

@JvmName("colorOf")
fun color(id: Int, context: Context = App.getContext()) = id.color(context)
