/*
 * Fetches the user agreement with api.getUserAgreement, which takes no parameters, and returns the
 * result as it comes.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.model.UserAgreementModel
import com.lorlador.kuaixiushifu.model.result.BaseResult

suspend fun userAgreementRequest(): BaseResult<UserAgreementModel> {
    return api.getUserAgreement()
}
