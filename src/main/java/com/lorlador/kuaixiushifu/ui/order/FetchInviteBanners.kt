/*
 * Requests banners by sending adType 1 in the request body and returns the API's wrapped banner
 * list as is.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.http.getApi
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.model.BannerModel
import com.lorlador.kuaixiushifu.model.result.BaseResult

suspend fun fetchInviteBanners(): BaseResult<List<BannerModel>> =
    getApi().getBannerData(getRequestBody(mutableMapOf("adType" to 1)))
