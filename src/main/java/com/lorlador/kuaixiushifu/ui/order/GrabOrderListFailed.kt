/*
 * A failure callback that accepts a FailedResult and ignores it.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.model.result.FailedResult

object GrabOrderListFailed : (FailedResult) -> Unit {
    override fun invoke(result: FailedResult) {
    }
}
