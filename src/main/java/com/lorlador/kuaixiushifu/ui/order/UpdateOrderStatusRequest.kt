/*
 * Packs an order id, target status, position and distance into a request body. It sends the body
 * to the shared api's order-status endpoint and returns the server's result once the suspending
 * call finishes.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.model.result.BaseResult

suspend fun updateOrderStatusRequest(
    orderId: String,
    updateStatus: Int,
    latitude: Double,
    longitude: Double,
    orderDistance: Int
): BaseResult<Any> {
    val requestBody = getRequestBody(
        mutableMapOf(
            "orderId" to orderId,
            "updateStatus" to updateStatus,
            "lat" to latitude,
            "lng" to longitude,
            "orderDistance" to orderDistance
        )
    )
    return api.updateOrderStatus(requestBody)
}
