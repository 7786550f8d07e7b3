package com.lorlador.kuaixiushifu.util

import android.content.Context
import android.net.ConnectivityManager
import com.lorlador.kuaixiushifu.app.App

/**
 * 网络状态
 */
object NetWorkUtil {

    fun isNetConnected(): Boolean {
        // A missing context, a missing service or no active network all make the result false.
        val manager = App.getContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
