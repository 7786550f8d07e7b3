/*
 * Passes the Boolean data of a status response to the caller and falls back to true when data is
 * null.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.model.result.BaseResult

class OrderStatusSuccessCallback(
    private val callback: (Boolean) -> Unit
) : (BaseResult<Boolean>) -> Unit {
    override fun invoke(
        result: BaseResult<Boolean>
    ) {
        callback.invoke(result.data ?: true)
    }
}
