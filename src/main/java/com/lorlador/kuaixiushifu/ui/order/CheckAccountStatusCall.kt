/*
 * Asks the server whether the current account is still valid and returns its reply unchanged.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.model.result.BaseResult

/**
 * 验证账号状态
 */
suspend fun checkAccountStatusCall(): BaseResult<Boolean> {
    return api.checkAccountStatus()
}
