/*
 * Builds the distribution dashboard from three separate view-model requests: summary totals, a bar
 * chart of daily order counts and a ranking list. Each callback fills only its own views, so the
 * three can finish in any order. setDayBarChartData turns the daily list into MPAndroidChart bar
 * entries, with one bar per item and the item's title as its x label. The toolbar's right button
 * opens DistributionProductFragment through RouterActivity.
 */
package com.lorlador.kuaixiushifu.ui.distribution

import android.graphics.Color
import android.os.Bundle
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.utils.Fill
import com.lorlador.kuaixiushifu.base.BaseFragment
import com.lorlador.kuaixiushifu.databinding.FragmentDistributionCenterBinding
import com.lorlador.kuaixiushifu.model.DistributionDailyModel
import com.lorlador.kuaixiushifu.model.DistributionInfoModel
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import com.lorlador.kuaixiushifu.util.RoundedBarChartRenderer

class DistributionCenterFragment :
    BaseFragment<FragmentDistributionCenterBinding, DistributionViewModel>() {
    override fun initEventAndData(savedInstanceState: Bundle?) {
        viewModel.getDistInfo {
            setDistributionInfo(it)
        }

        viewModel.getDailyDistList {
            setDayBarChartData(it)
        }

        viewModel.getDistTopList {
            // A new adapter is created each time this callback runs, and it replaces the current
            // one.
            viewBinding.rvRank.setAdapter(DistributionTopAdapter().apply { setData(it) })
        }
    }

    override fun onViewClick() {
        viewBinding.toolbar.setRightOnClickListener {
            RouterActivity.start(context, DistributionProductFragment::class.java)
        }
    }

    override fun observeLiveData() {

    }

    private fun setDistributionInfo(model: DistributionInfoModel) {
        viewBinding.apply {
            tvOrderTotalCount.text = model.orderCount
            tvOrderTotalPeople.text = model.personCount
            // Both amounts are shown as received, with only the ￥ sign added and no number
            // formatting.
            tvOrderTotalPendingAmount.text = "￥${model.unrecordedAmount}"
            tvOrderTotalWithdrawAmount.text = "￥${model.recordedAmount}"
        }
    }

    private fun setDayBarChartData(list: List<DistributionDailyModel>) {
        val xVals = ArrayList<String>()
        val yVals1 = ArrayList<BarEntry>()
        // Each bar's x value is its list index, so the third item sits at x = 2 and takes xVals[2]
        // as its label.
        for (pos in list.indices) {
            val item = list[pos]
            yVals1.add(BarEntry(pos.toFloat(), item.orderCount))
            xVals.add(item.title)
        }

        // The label "1" never appears, because the legend is turned off below.
        val dataSet = BarDataSet(yVals1, "1")
        // MPAndroidChart picks bar colours by index modulo the colour count, so these two colours
        // cycle across the bars.
        dataSet.colors =
            intArrayOf(Color.parseColor("#2DBE8F"), Color.parseColor("#2BDCA3"))
        dataSet.fills = listOf(
            Fill(Color.parseColor("#2DBE8F"), Color.parseColor("#2BDCA3"))
        )

        // apply returns the chart, and the invalidate after it redraws once with every setting in
        // place.
        viewBinding.chartDay.apply {
            xAxis.valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    // The axis value is cut to an int index; any index outside the list, such as
                    // the position at the axis maximum, is labelled "0".
                    return xVals.getOrElse(value.toInt()) { "0" }
                }
            }
            // The rounded renderer is built on this chart's own animator and viewPortHandler.
            renderer = RoundedBarChartRenderer(this, animator, viewPortHandler)
            val barData = BarData(dataSet).apply {
                barWidth = 0.2f
                setValueTextSize(12f)
                setValueTextColor(Color.BLACK)
                getGroupWidth(0.6f, 0f)
            }
            data = barData
            legend.isEnabled = false
            setDrawBarShadow(false)
            setDrawValueAboveBar(true)
            description.isEnabled = false
            setDrawGridBackground(false)
            setExtraOffsets(10f, 10f, 10f, 10f)
            isDoubleTapToZoomEnabled = false
            isHighlightPerTapEnabled = false
            isHighlightFullBarEnabled = false
            isHighlightPerDragEnabled = false
            // With more than five items the chart starts zoomed so about five bars fill the width;
            // for example, 10 items give a scale of 2, and touch zooming is turned off just after.
            if (xVals.size > 5) {
                setScaleMinima(xVals.size / 5f, 1f)
            }
            isScaleEnabled = false
            axisLeft.apply {
                position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                axisMinimum = 0f
                setDrawGridLines(true)
                setDrawAxisLine(false)
                gridColor = Color.parseColor("#EEEEEE")
                axisLineColor = Color.parseColor("#EEEEEE")
                textColor = Color.parseColor("#999999")
                textSize = 12f
            }
            axisRight.isEnabled = false
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                // Starting at -0.5 leaves half a slot of space before the first bar, which sits at
                // x = 0.
                axisMinimum = -0.5f
                setDrawGridLines(false)
                // The field is set directly to the item count; for example, 7 items put the bars
                // at 0 to 6 and the maximum at 7.
                mAxisMaximum = xVals.size.toFloat()
                granularity = 1F
                // Asks for one label per item without forcing the exact count, and granularity 1
                // keeps the labels on whole indices.
                setLabelCount(xVals.size, false)
                axisLineColor = Color.parseColor("#EEEEEE")
                textColor = Color.parseColor("#000000")
                textSize = 11F
            }
        }.invalidate()
    }
}
