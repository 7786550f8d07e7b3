/*
 * Forwards a result's possibly null data to callBack, together with the part id given at
 * construction.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import com.lorlador.kuaixiushifu.model.FeeModel
import com.lorlador.kuaixiushifu.model.result.BaseResult

class RemovePartCallback(private val callBack: ((String, FeeModel?) -> Unit), private val id: String) :
    (BaseResult<FeeModel>) -> Unit {

    override fun invoke(it: BaseResult<FeeModel>) {
        callBack.invoke(id, it.data)
    }
}
