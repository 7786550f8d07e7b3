/*
 * Gives the callback "0" when the gift pack check fails, the same value the success handler uses
 * for null data.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.model.result.FailedResult

/**
 * 检查礼包购买状态
 */
class CheckBuyGiftPackFailure(val callback: ((String) -> Unit)) :
    ((FailedResult) -> Unit) {
    override fun invoke(it: FailedResult) = callback.invoke("0")
}
