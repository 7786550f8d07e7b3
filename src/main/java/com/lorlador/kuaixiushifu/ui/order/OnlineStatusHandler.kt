/*
 * Turns a user-info result into an online flag for the callback.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.model.UserInfo
import com.lorlador.kuaixiushifu.model.result.BaseResult

class OnlineStatusHandler(private val callback: (Boolean) -> Unit) :
    (BaseResult<UserInfo>) -> Unit {
    override fun invoke(result: BaseResult<UserInfo>) {
        // True only when onlineState is 1. Null data or any other value gives false.
        callback(result.data?.onlineState == 1)
    }
}
