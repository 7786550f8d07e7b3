/*
 * Asks the server for the gift pack purchase state, sending an empty map as the request body.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.model.result.BaseResult

/**
 * 检查礼包购买状态
 */
suspend fun checkBuyGiftPackCall(): BaseResult<String> {
    return api.checkBuyGiftPack(getRequestBody(mutableMapOf<String, Any>()))
}
