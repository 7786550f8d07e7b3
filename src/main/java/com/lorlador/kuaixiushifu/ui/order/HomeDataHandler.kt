/*
 * Unwraps a home-data result and hands its data to the given callback.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.model.HomeDataModel
import com.lorlador.kuaixiushifu.model.result.BaseResult

class HomeDataHandler(private val callback: (HomeDataModel) -> Unit) :
    (BaseResult<HomeDataModel>) -> Unit {
    override fun invoke(result: BaseResult<HomeDataModel>) {
        // Throws if data is null, so the callback never receives null.
        callback(result.data!!)
    }
}
