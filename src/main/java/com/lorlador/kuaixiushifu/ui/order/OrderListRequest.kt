/*
 * Requests one page of orders filtered by status type and keyword, and sends the page number with
 * a fixed page size through api.getOrderList.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.model.OrderModel
import com.lorlador.kuaixiushifu.model.result.BaseResult
import com.lorlador.kuaixiushifu.model.result.PageResult

suspend fun orderListRequest(
    page: Int, statusType: Int, keyword: String
): BaseResult<PageResult<OrderModel>> {
    val params = mutableMapOf<String, Any>()
    params["current"] = page
    // Page size stays at 20 for every page requested.
    params["pageSize"] = 20
    params["orderStatusType"] = statusType
    params["keyword"] = keyword
    return api.getOrderList(params.getRequestBody())
}
