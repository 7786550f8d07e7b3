/*
 * Opens the phone dialer prefilled with the given number, leaving the user to place the call.
 */
package com.lorlador.kuaixiushifu.util

import android.content.Intent
import android.net.Uri
import com.lorlador.kuaixiushifu.app.App

/**
 * @description 电话相关工具
 */
object PhoneUtil {

    fun call(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        // Needed because the dialer is started from App.instance rather than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.parse("tel:$phone")
        App.instance.startActivity(intent)
    }
}
