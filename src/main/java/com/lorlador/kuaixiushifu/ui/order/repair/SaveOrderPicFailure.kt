/*
 * Ignores a failed picture save; invoking it has no effect.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import com.lorlador.kuaixiushifu.model.result.FailedResult

object SaveOrderPicFailure : (FailedResult) -> Unit {

    override fun invoke(it: FailedResult) {

    }
}
