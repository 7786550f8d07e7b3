/*
 * Loads one order's detail by putting the given orderId into a request body; the wrapped result is
 * returned unchanged.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.http.getApi
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.model.OrderModel
import com.lorlador.kuaixiushifu.model.result.BaseResult

suspend fun fetchOrderInfo(orderId: String): BaseResult<OrderModel> =
    getApi().getOrderDetail(getRequestBody(mutableMapOf("orderId" to orderId)))
