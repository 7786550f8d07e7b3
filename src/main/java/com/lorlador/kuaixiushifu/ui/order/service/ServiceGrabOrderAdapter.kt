/*
 * Lists grab-order cards, each with a horizontal strip of fault photos that open a preview and a
 * grab button that reaches the listener only while canGrab is set. One shared countdown job lowers
 * every entry's countDown together, sized from the entries present when countDown() is called, so
 * call it after loading data. Each tick redraws all rows and drops entries that reach zero;
 * removeOrderId drops a single order on demand.
 */
package com.lorlador.kuaixiushifu.ui.order.service

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ruffian.library.widget.RTextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.CommonImageInfo
import com.lorlador.kuaixiushifu.model.GrabOrderModel
import com.lorlador.kuaixiushifu.model.OrderFaultPicModel
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.countDownCoroutine
import com.lorlador.kuaixiushifu.util.ext.color
import com.lorlador.kuaixiushifu.util.preview.preview.ImagePreviewHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ServiceGrabOrderAdapter(
    val scope: CoroutineScope,
    val listener: OnServiceGrabOrderListener
) : BaseRecyclerViewAdapter<GrabOrderModel>() {

    /**
     * Removes only the first entry whose order_id matches; the return exits the whole function, so
     * iteration stops right after the list changes.
     */
    fun removeOrderId(orderId: String) {
        try {
            dataList.forEachIndexed { index, grabOrderModel ->
                if (orderId == grabOrderModel.order_id) {
                    remove(index)
                    return
                }
            }
        } catch (e: Exception) {
            return
        }
    }

    private var countDownJob: Job? = null
    /**
     * Runs for as many ticks as the largest countDown: entries at 5, 12 and 0 give 12, enough for
     * the longest-lived order. With an empty list or all zeros it returns before touching any
     * running job; otherwise the earlier job is cancelled before the new one replaces it.
     */
    fun countDown() {
        val maxCountDownSecond = run {
            var maxCountDownSecond = 0
            dataList.forEach {
                if (maxCountDownSecond < it.countDown) {
                    maxCountDownSecond = it.countDown
                }
            }
            maxCountDownSecond
        }
        if (maxCountDownSecond <= 0) {
            return
        }
        countDownJob?.cancel()
        countDownJob = countDownCoroutine(maxCountDownSecond, 1, scope, {
            countDownData()
        }, {}, {
            countDownData()
        })
    }

    /**
     * Lowers every countDown by one, floored at zero, then removes every entry that reads zero
     * whatever its canGrab value, so 3, 1, 0 become 2, 0, 0 and only the first entry remains.
     * notifyDataSetChanged then rebinds all rows, which refreshes the seconds labels.
     */
    private fun countDownData() {
        try {
            dataList.forEach {
                var countDown = it.countDown - 1
                if (countDown < 0) countDown = 0
                it.countDown = countDown
            }
            if (dataList.size > 0) {
                val iterator = dataList.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().countDown == 0) {
                        iterator.remove()
                    }
                }
            }
            notifyDataSetChanged()
        } catch (_: Exception) {
        }
    }

    override fun bindData(holder: BaseViewHolder, data: GrabOrderModel, position: Int) {
        holder.setText(R.id.tvAddress, data.address)
        holder.setText(R.id.tv_distance, data.distance.toString())
        holder.setText(R.id.tvFaultInfo, data.remark ?: "")

        // 初始化 RecyclerView
        val rvFaultPic = holder.getView<RecyclerView>(R.id.rvFault)
        rvFaultPic.layoutManager = LinearLayoutManager(rvFaultPic.context, LinearLayoutManager.HORIZONTAL, false)
        // A fresh photo adapter is built on every bind and always holds exactly two entries; a
        // null pic becomes an empty URL, which shows the placeholder and ignores taps.
        val faultPicAdapter = GrabOrderFaultPicAdapter()
        val list = mutableListOf(
            OrderFaultPicModel(data.pic1 ?: "", "车身全景图"),
            OrderFaultPicModel(data.pic2 ?: "", "故障部位图")
        )
        faultPicAdapter.setData(list)
        faultPicAdapter.clickCallback = { pos ->
            ImagePreviewHelper.start(rvFaultPic, pos, faultPicAdapter.data as List<CommonImageInfo>, true)
        }
        rvFaultPic.adapter = faultPicAdapter

        // Only this branch shows the countdown label; the else branch hides it and registers an
        // empty click handler on the grab button in place of the onGrab call.
        if (data.canGrab) {
            clickNoRepeat(holder.getView(R.id.tv_grab)) {
                listener.onGrab(data)
            }
            holder.setGone(R.id.tvCountDown, false)
            holder.setText(R.id.tvCountDown, "${data.countDown}s")
            holder.setText(R.id.tv_order_status, "状态：待抢单")
            holder.setTextColor(R.id.tv_order_status, color(R.color.color_666666))
            val tvGrab = holder.getView<RTextView>(R.id.tv_grab)
            tvGrab.helper.setBackgroundColorNormal(Color.parseColor("#E93333"))
        } else {
            holder.setGone(R.id.tvCountDown, true)
            holder.setText(R.id.tv_order_status, "状态：已被抢")
            holder.setTextColor(R.id.tv_order_status, color(R.color.color_ff0e0e))
            val tvGrab = holder.getView<RTextView>(R.id.tv_grab)
            tvGrab.helper.setBackgroundColorNormal(Color.parseColor("#30E93333"))
            clickNoRepeat(holder.getView(R.id.tv_grab)) {}
        }
    }

    override fun getItemLayoutResId(data: GrabOrderModel, position: Int) = R.layout.adapter_service_grab_order
}
