/*
 * Turns the raw grab order list into orders that can still be counted down. Each entry's JSON
 * content is parsed, its end time is compared with now using the view model's date format, and
 * only orders ending within the next minute are kept.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.model.GrabOrderModel
import com.lorlador.kuaixiushifu.model.GrabOrderModelList
import com.lorlador.kuaixiushifu.model.result.BaseResult
import com.lorlador.kuaixiushifu.util.GsonUtil
import java.util.Date

/**
 * 获取所有抢单信息
 */
class GetGrabOrderListSuccess(
    val callback: ((MutableList<GrabOrderModel>) -> Unit), val viewModel: OrderViewModel
) : ((BaseResult<MutableList<GrabOrderModelList>>) -> Unit) {
    override fun invoke(it: BaseResult<MutableList<GrabOrderModelList>>) {
        val grabOrderList = mutableListOf<GrabOrderModel>()
        it.data?.also {
            it.map {
                // An exception in parsing the JSON or a date skips only that entry.
                try {
                    val grabOrder = GsonUtil.fromJson(
                        it.content, GrabOrderModel::class.java
                    )
                    if (grabOrder != null) {
                        //结束时间
                        val endTime = viewModel.simpleDateFormat.parse(grabOrder.end_time).time
                        //当前时间
                        val nowTime = viewModel.simpleDateFormat.parse(
                            viewModel.simpleDateFormat.format(Date())
                        ).time
                        val time = (endTime - nowTime) / 1000
                        //相差的秒数在 1 到 60 之间才加入
                        if (time >= 1 && time < 61) {
                            grabOrder.countDown = time.toInt()
                            // An entry whose status is not 1 is kept but cannot be grabbed.
                            grabOrder.canGrab = it.status == 1
                            grabOrderList.add(grabOrder)
                        }
                    }
                } catch (ex: Exception) {

                }
            }
        }

        callback.invoke(grabOrderList)

    }
}
