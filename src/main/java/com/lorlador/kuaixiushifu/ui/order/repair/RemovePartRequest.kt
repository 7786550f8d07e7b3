/*
 * Asks the API to remove one part, sending its id as fittingsId.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import com.lorlador.kuaixiushifu.http.api

suspend fun removePartRequest(id: String) = api.removeRepairOrderPart(
    hashMapOf(
        Pair("fittingsId", id),
    )
)
