/*
 * Gives the callback null on a failed ad request, which callers can tell apart from the list that
 * success always passes.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.model.AdBannerModel
import com.lorlador.kuaixiushifu.model.result.FailedResult

/**
 * 获取广告
 */
class GetAdFailure(val callback: ((MutableList<AdBannerModel>?) -> Unit)) :
    ((FailedResult) -> Unit) {
    override fun invoke(it: FailedResult) {
        callback.invoke(null)
    }
}
