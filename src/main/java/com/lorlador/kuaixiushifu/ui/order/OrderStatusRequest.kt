/*
 * Sends the order id as a one-entry parameter map, through getRequestBody, to api.getOrderStatus
 * and returns its Boolean result unchanged.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.model.result.BaseResult

suspend fun orderStatusRequest(
    orderId: String
): BaseResult<Boolean> {
    val params = mutableMapOf<String, Any>()
    params["orderId"] = orderId
    return api.getOrderStatus(params.getRequestBody())
}
