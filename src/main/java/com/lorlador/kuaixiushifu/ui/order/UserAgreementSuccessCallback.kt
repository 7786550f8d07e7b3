/*
 * Hands the data of a user-agreement response straight to the caller, whose parameter is nullable,
 * so null data is passed on as null.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.model.UserAgreementModel
import com.lorlador.kuaixiushifu.model.result.BaseResult

class UserAgreementSuccessCallback(
    private val callback: (UserAgreementModel?) -> Unit
) : (BaseResult<UserAgreementModel>) -> Unit {
    override fun invoke(
        result: BaseResult<UserAgreementModel>
    ) {
        callback.invoke(result.data)
    }
}
