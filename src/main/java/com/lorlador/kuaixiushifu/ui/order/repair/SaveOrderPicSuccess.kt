/*
 * Accepts a successful picture save result and does nothing with it.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import com.lorlador.kuaixiushifu.model.result.BaseResult

object SaveOrderPicSuccess : (BaseResult<Any>) -> Unit {

    override fun invoke(it: BaseResult<Any>) {

    }
}
