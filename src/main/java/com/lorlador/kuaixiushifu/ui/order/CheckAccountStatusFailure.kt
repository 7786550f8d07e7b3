/*
 * Ignores a failed account-status request, so only a successful reply can trigger a new login.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.model.result.FailedResult

/**
 * 验证账号状态
 */
object CheckAccountStatusFailure : ((FailedResult) -> Unit) {
    override fun invoke(it: FailedResult) {

    }
}
