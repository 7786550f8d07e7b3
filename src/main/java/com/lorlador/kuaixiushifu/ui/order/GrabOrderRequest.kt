/*
 * Wraps the order id in a one-entry parameter map, converts it with getRequestBody, sends it
 * through api.grabOrder and returns the result.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.model.result.BaseResult

suspend fun grabOrderRequest(
    orderId: String
): BaseResult<Any> {
    val params = mutableMapOf<String, Any>()
    params["orderId"] = orderId
    return api.grabOrder(params.getRequestBody())
}
