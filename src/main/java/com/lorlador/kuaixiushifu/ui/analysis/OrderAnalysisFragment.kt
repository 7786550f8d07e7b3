/*
 * Shows an order-analysis screen with a header of user and VIP details, a bar chart of order
 * counts per item, a pie chart of order-type shares with a list beside it, and a ranking list. On
 * setup it starts four view model requests, and each callback fills one part of the screen. The
 * charts use MPAndroidChart. When a VipPaySuccessEvent arrives on the main thread, the home data
 * is requested again and only the header is refreshed.
 */
package com.lorlador.kuaixiushifu.ui.analysis

import android.graphics.Color
import android.os.Bundle

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.Fill
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseFragment
import com.lorlador.kuaixiushifu.databinding.FragmentOrderAnalysisBinding
import com.lorlador.kuaixiushifu.model.HomeDataModel
import com.lorlador.kuaixiushifu.model.OrderAnalysisModel
import com.lorlador.kuaixiushifu.model.VipPaySuccessEvent
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import com.lorlador.kuaixiushifu.util.ImageLoader
import com.lorlador.kuaixiushifu.util.RoundedBarChartRenderer
import com.lorlador.kuaixiushifu.util.TimeUtil
import com.lorlador.kuaixiushifu.util.clickNoRepeat

import java.text.SimpleDateFormat
import java.util.Date

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderAnalysisFragment : BaseFragment<FragmentOrderAnalysisBinding, OrderAnalysisViewModel>() {

    override fun initEventAndData(savedInstanceState: Bundle?) {
        // Uses the device's current time and the default locale, with a dot between a four-digit
        // year and a two-digit month.
        viewBinding.tvDay.text = SimpleDateFormat("yyyy.MM").format(Date())
        // Each callback writes only its own views: the header, chartDay, chartType with rvType,
        // and rvRank. So the results may arrive in any order.
        viewModel.getHomeData {
            setUserData(it)
        }
        viewModel.getOrderDailyReceived {
            setDayBarChartData(it)
        }
        viewModel.getAnalysisOrderType {
            setPieData(it)
        }
        viewModel.getOrderTopList {
            // Each ranking result gets a new adapter instead of reusing the old one.
            viewBinding.rvRank.adapter = OrderRankAdapter().also { rankAdapter ->
                rankAdapter.setData(it)
            }
        }
    }

    override fun onViewClick() {
        viewBinding.tvPayVip.clickNoRepeat {
            // Opens VipRechargeFragment hosted in RouterActivity, passing the fragment's context.
            RouterActivity.start(context, VipRechargeFragment::class.java)
        }
    }

    override fun observeLiveData() {

    }

    private fun setUserData(model: HomeDataModel) {
        viewBinding.apply {
            ImageLoader.load(ivAvatar, model.headImg, R.mipmap.user_avatar)
            tvUserName.text = model.name

            // The validity badge is enabled only while vipStatus is true. Its text and colour
            // change with it, so both states must stay in step.
            if (model.vipStatus) {
                // Formats vipDate with TimeUtil into a day-level pattern and appends the expiry
                // suffix.
                tvVipExpireTime.text = TimeUtil.formatUTCTime(model.vipDate, SimpleDateFormat("yyyy.MM.dd")) + "到期"
                tvVipExpireTime.setTextColor(Color.parseColor("#FF6600"))
                tvValid.isEnabled = true
                tvValid.text = "有效"
                tvValid.setTextColor(Color.parseColor("#07C160"))
            } else {
                tvVipExpireTime.text = "已过期"
                tvVipExpireTime.setTextColor(Color.parseColor("#999999"))
                tvValid.isEnabled = false
                tvValid.text = "无效"
                tvValid.setTextColor(Color.parseColor("#999999"))
            }

            // The four totals are assigned straight to text, so the model already holds them as
            // display strings.
            tvOrderTotalCount.text = model.orderTotal
            tvOrderTotalMoney.text = model.totalOrderMoney
            tvReserveTotalCount.text = model.orderAmount
            tvOrderAverageMoney.text = model.avgAmount
        }
    }

    private fun setDayBarChartData(list: List<OrderAnalysisModel>) {
        val xList = arrayListOf<String>()
        val yList = arrayListOf<BarEntry>()
        // Each model becomes one bar at x = index, and its label goes into xList at the same
        // index. Three models give bars at 0, 1 and 2, labelled xList[0..2].
        list.forEachIndexed { index, model ->
            yList.add(BarEntry(index.toFloat(), model.count))
            xList.add(model.symbol)
        }

        // The dataset label is never shown because the legend is disabled below.
        val barDataSet = BarDataSet(yList, "1")
        barDataSet.colors = listOf(Color.parseColor("#2DBE8F"), Color.parseColor("#2BDCA3"))
        barDataSet.fills = listOf(Fill(Color.parseColor("#2DBE8F"), Color.parseColor("#2BDCA3")))

        viewBinding.chartDay.apply {
            xAxis.valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    val index = value.toInt()
                    // Maps an axis position back to its label. With three items, 1.0 gives
                    // xList[1]. Positions outside 0..2, such as 3.0 near the right edge, give "0".
                    return if (index in 0..xList.size - 1) {
                        xList[index]
                    } else "0"
                }
            }

            // Drawing is replaced with RoundedBarChartRenderer, built from this chart's animator
            // and viewport handler.
            renderer = RoundedBarChartRenderer(this, animator, viewPortHandler)

            data = BarData(barDataSet).apply {
                // In x units, so each bar fills a fifth of its one-unit slot.
                barWidth = 0.2f // 设置柱状宽度
                setValueTextSize(12f)
                setValueTextColor(Color.BLACK)
                getGroupWidth(0.6f, 0f)
            }

            legend.isEnabled = false
            setDrawBarShadow(false)
            setDrawValueAboveBar(true)
            description.isEnabled = false
            setDrawGridBackground(false)
            setExtraOffsets(10f, 10f, 10f, 10f)

            isDoubleTapToZoomEnabled = false // 缩放不变，设置双击放大不可用
            isHighlightPerTapEnabled = false // 设置点击后是否高亮，不是点击时的效果
            isHighlightFullBarEnabled = false
            isHighlightPerDragEnabled = false // 设置每次拖动之后不会居中被点击项

            //设置最小的缩放等级，每屏最多显示5个柱
            val max:Float = xList.size / 5f
            // Twelve items give 12 / 5 = 2.4, so the chart starts stretched about 2.4 times and
            // shows roughly five bars per screen. With five or fewer items, no minimum is set.
            if (xList.size > 5) {
                setScaleMinima(max, 1f)
            }

            // Pinch scaling is turned off after the minimum scale is applied.
            setScaleEnabled(false)

            // left y-axis
            axisLeft.apply {
                position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                // Keeps the value axis anchored at zero, so bar heights stay comparable.
                axisMinimum = 0f
                setDrawGridLines(true)
                setDrawAxisLine(false)
                gridColor = Color.parseColor("#EEEEEE")
                axisLineColor = Color.parseColor("#EEEEEE")
                textColor = Color.parseColor("#999999")
                textSize = 12f
            }

            axisRight.isEnabled = false

            // x-axis
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                // Starts half a slot before bar 0 so it is not cut off. The maximum is set to the
                // item count, which leaves the right edge a full slot past the last bar.
                axisMinimum = -0.5f
                setDrawGridLines(false)
                mAxisMaximum = xList.size.toFloat()
                granularity = 1f
                // The label count follows the item count without forcing, and granularity 1 keeps
                // labels on whole positions only.
                setLabelCount(xList.size, false)
                axisLineColor = Color.parseColor("#EEEEEE")
                textColor = Color.BLACK
                textSize = 11f
            }
            invalidate()
        }
    }

    private fun setPieData(listOri: List<OrderAnalysisModel>) {
        val yvalues = arrayListOf<PieEntry>()
        val colors = arrayListOf<Int>()

        listOri.forEach {
            // Entries and colors are filled in the same order, so slice i takes the colorInt of
            // model i.
            yvalues.add(PieEntry(it.count, it.symbol))
            colors.add(it.colorInt)
        }

        viewBinding.chartType.apply {
            // Slices show their share of the total. Counts of 30 and 10 become 75% and 25%, and
            // PercentFormatter adds the sign.
            setUsePercentValues(true)
            setDrawEntryLabels(true)
            setExtraOffsets(20f, 20f, 20f, 20f)
            setBackgroundColor(Color.TRANSPARENT)

            val pieDataSet = PieDataSet(yvalues, "").apply {
                setFirstDrawLabel(true)
                setUseValueColorForLine(true)
            }

            isRotationEnabled = false // 可否拖拽图

            data = PieData(pieDataSet).apply {
                setDrawValues(true)
                setValueTextColor(Color.BLACK)
                setValueTextSize(12f)
                setValueFormatter(PercentFormatter() as IValueFormatter?)
            }

            pieDataSet.apply {
                sliceSpace = 1f
                // The connector line starts at the outer edge of the slice.
                valueLinePart1OffsetPercentage = 100f
                //设置饼图颜色
                setColors(colors)
            }

            //设置中心孔和半透明圆环的半径
            holeRadius = 70f
            transparentCircleRadius = 10f
            holeColor = Color.TRANSPARENT
            //设置饼图中心的文本
            centerText = "订单类型分析"
            setCenterTextSize(16f)
            setCenterTextColor(Color.BLACK)
            setEntryLabelTextSize(12f)
            setEntryLabelColor(Color.BLACK)

            pieDataSet.apply {
                valueTextSize = 12f
                valueTextColor = Color.BLACK
                // Both the label and the value are drawn outside the slice. With a second segment
                // length of 0, the connector is a single short line with no horizontal part.
                xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
                valueLinePart1Length = 0.5f
                // 设置数值显示在饼图的外边显示
                yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
                valueLinePart2Length = 0f
                // 数据连接线颜色
                valueLineColor = Color.BLACK
            }
            description.isEnabled = false
            legend.isEnabled = false

            // Touch is off, so the pie is display-only; rotation was already disabled above.
            setTouchEnabled(false)
            notifyDataSetChanged()
            invalidate()
            // Runs a vertical reveal animation over 3000 ms after the redraw.
            animateY(3000)
        }
        // The list gets the same listOri as the pie, so its rows match the slices in order and
        // colour.
        viewBinding.rvType.adapter = OrderTypeAdapter().also { typeAdapter ->
            typeAdapter.setData(listOri)
        }
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread because setUserData writes to views. After a VIP payment, reloading
     * the home data updates the expiry text and the validity badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VipPaySuccessEvent) {
        viewModel.getHomeData {
            setUserData(it)
        }
    }
}
