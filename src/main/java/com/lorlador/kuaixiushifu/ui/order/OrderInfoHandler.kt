/*
 * Success callback for an order-detail request. It closes the progress dialog, then posts the
 * result's data to the view model.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.model.OrderModel
import com.lorlador.kuaixiushifu.model.result.BaseResult
import com.lorlador.kuaixiushifu.widget.ProgressDialog

/**
 * @param isChangeView : 为true时结果发送到orderInfoLiveData，否则发送到orderInfoUpdateLiveData
 */
class OrderInfoHandler(
    private val isChangeView: Boolean,
    val viewModel: OrderViewModel
) : (BaseResult<OrderModel>) -> Unit {
    override fun invoke(result: BaseResult<OrderModel>) {
        ProgressDialog.getInstance().dismiss()
        if (isChangeView) {
            // Assigning value must happen on the main thread. Null data is passed through as is.
            viewModel.orderInfoLiveData.value = result.data
        } else {
            viewModel.orderInfoUpdateLiveData.value = result.data
        }
    }
}
