package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.model.result.FailedResult

/**
 * Failure callback that takes a FailedResult and leaves it unused.
 */
object OnlineStatusFailed : (FailedResult) -> Unit {
    override fun invoke(result: FailedResult) {
    }
}
