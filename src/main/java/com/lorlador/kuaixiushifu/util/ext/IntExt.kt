/*
 * Looks up string resources by id from the application context, returning an empty string if the
 * lookup throws.
 */
package com.lorlador.kuaixiushifu.util.ext

import com.lorlador.kuaixiushifu.app.App

fun Int.string(): String {
    return try {
        App.getContext().getString(this)
    } catch (e: Exception) {
        ""
    }

}

@JvmName("stringOf")
fun string(id: Int): String = id.string()
