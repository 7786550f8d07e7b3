/*
 * Requests the full grab order list, sending the cached client id as GeTuiId, or an empty string
 * when none is cached.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.cache.SPCache
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.model.GrabOrderModelList
import com.lorlador.kuaixiushifu.model.result.BaseResult

/**
 * 获取所有抢单信息
 */
suspend fun getGrabOrderListCall(): BaseResult<MutableList<GrabOrderModelList>> {
    return api.getGrabOrderList(
        getRequestBody(mutableMapOf("GeTuiId" to (SPCache.clientId ?: "")))
    )
}
