/*
 * Suspends while the API client loads user info, returning its wrapped result unchanged.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.http.getApi
import com.lorlador.kuaixiushifu.model.UserInfo
import com.lorlador.kuaixiushifu.model.result.BaseResult

suspend fun fetchUserInfo(): BaseResult<UserInfo> = getApi().getUserInfo()
