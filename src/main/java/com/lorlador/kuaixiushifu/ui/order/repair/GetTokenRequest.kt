/*
 * Requests an upload token by posting a body with one fixed token field, and returns the parsed
 * model.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.requestBody
import com.lorlador.kuaixiushifu.model.UploadTokenModel

//获取token
suspend fun getTokenRequest(): UploadTokenModel {
    return api.getUploadToken(
        mutableMapOf<String, Any>().apply {
            put("token", "YOUR_UPLOAD_TOKEN")
        }.requestBody
    )
}
