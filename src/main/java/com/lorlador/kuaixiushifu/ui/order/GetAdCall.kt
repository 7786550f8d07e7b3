/*
 * Fetches the ad banners for one position, sending the position number as the only request field
 * and returning the reply as is.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.model.AdBannerModel
import com.lorlador.kuaixiushifu.model.result.BaseResult

/**
 * 获取广告
 */
suspend fun getAdCall(position: Int): BaseResult<MutableList<AdBannerModel>> {
    return api.getAd(getRequestBody(mutableMapOf("position" to position)))
}
