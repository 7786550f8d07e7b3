/*
 * Fetches one repair order by wrapping its id as the only field of a request body, and returns the
 * API's result unchanged.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.requestBody
import com.lorlador.kuaixiushifu.model.RepairOrderModel
import com.lorlador.kuaixiushifu.model.result.BaseResult

suspend fun getOrderInfoRequest(orderId: String): BaseResult<RepairOrderModel> {
    val map = mutableMapOf<String, String>().apply {
        put("orderId", orderId)
    }
    return api.getRepairOrderInfo(map.requestBody)
}
