/*
 * Fetches one page of repair orders filtered by status type and keyword, and returns the API's
 * paged result unchanged.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.requestBody
import com.lorlador.kuaixiushifu.model.RepairOrderModel
import com.lorlador.kuaixiushifu.model.result.BaseResult
import com.lorlador.kuaixiushifu.model.result.PageResult

suspend fun getOrderListRequest(
    orderStatusType: Int,
    page: Int,
    searchKeyword: String
): BaseResult<PageResult<RepairOrderModel>> {
    return api.getRepairOrders(mutableMapOf<String, Any>().apply {
        put("orderStatusType", orderStatusType)
        // Page size is fixed at 20, so callers choose only the page number, which is sent as
        // current.
        put("current", page)
        put("pageSize", 20)
        put("keyword", searchKeyword)
    }.requestBody)
}
