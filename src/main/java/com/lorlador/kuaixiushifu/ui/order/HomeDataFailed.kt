package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.model.result.FailedResult

/**
 * Failure callback whose invoke takes a FailedResult and does nothing.
 */
object HomeDataFailed : (FailedResult) -> Unit {
    override fun invoke(result: FailedResult) {
    }
}
