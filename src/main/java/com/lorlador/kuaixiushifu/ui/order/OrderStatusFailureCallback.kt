/*
 * Reports true to the caller for any failed status lookup and ignores the failure's message and
 * code.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.model.result.FailedResult

class OrderStatusFailureCallback(
    private val callback: (Boolean) -> Unit
) : (FailedResult) -> Unit {
    override fun invoke(
        result: FailedResult
    ) {
        callback.invoke(true)
    }
}
