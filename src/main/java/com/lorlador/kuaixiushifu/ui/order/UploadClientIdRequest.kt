/*
 * Puts the client id under the getuiId key in a request body and posts it through the api.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.model.result.BaseResult

suspend fun uploadClientIdRequest(clientId: String): BaseResult<Any> {
    val requestBody = getRequestBody(mutableMapOf("getuiId" to clientId))
    return api.postGeTuiId(requestBody)
}
