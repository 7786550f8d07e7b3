/*
 * Shows a user's performance summary. On start it asks MineViewModel for analysis data. When
 * analysisLiveData emits, the totals fill the bound text views, and the three star ratings drive
 * both the radar chart and its three corner labels. The toolbar's right action shares an image of
 * clParent through ShareHelper. It hides the toolbar during the share and shows a centered failure
 * toast only when the app process is not found to be in the background.
 */
package com.lorlador.kuaixiushifu.ui.mine

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.databinding.ActScoreBinding
import com.lorlador.kuaixiushifu.model.UserAnalysis
import com.lorlador.kuaixiushifu.util.ShareHelper
import com.lorlador.kuaixiushifu.util.SpannerHelper
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.RadarChartView
import java.math.RoundingMode
import java.text.DecimalFormat

class ScoreActivity : BaseActivity<ActScoreBinding, MineViewModel>() {

    override fun initEventAndData(savedInstanceState: Bundle?) {
        // This only starts the request; the results arrive through analysisLiveData, which
        // observeLiveData observes.
        viewModel.getAnalysis()
    }

    override fun onViewClick() {
        viewBinding.toolbar.setRightOnClickListener {
            // The toolbar is hidden while clParent is captured and shared, and the callback makes
            // it visible again whether the share succeeded or failed.
            viewBinding.toolbar.visibility = View.INVISIBLE
            ShareHelper.shareImage(viewBinding.clParent) { result ->
                viewBinding.toolbar.visibility = View.VISIBLE
                if (!result) {
                    val message = "分享失败"
                    if (message.isNotEmpty()) {
                        val context = App.context
                        // only show the toast while the app is not in the background
                        val isBackground = try {
                            val activityManager =
                                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                            val info = activityManager.runningAppProcesses
                                .firstOrNull { it.processName == context.packageName }
                            // Background means the process was found and its importance is
                            // anything but foreground. A missing process entry or any exception
                            // counts as foreground, so the toast is still shown.
                            info != null && info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        } catch (e: Exception) {
                            false
                        }
                        if (!isBackground) {
                            try {
                                // The shared toast reference is cancelled first, so a new message
                                // replaces an earlier toast instead of queuing behind it.
                                toast?.cancel()
                                toast = Toast.makeText(App.context, message, Toast.LENGTH_SHORT)
                                toast?.setGravity(Gravity.CENTER, 0, 0)
                                toast?.show()
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        }
    }

    override fun observeLiveData() {
        viewModel.analysisLiveData.observe(this) { model ->
            viewBinding.run {
                tvTotalOrderCount.text = "${model.totalOrderCount}"
                tvTotalScore.text = "${model.startTotal}"
                // The distance is divided by 1000 and cut, not rounded, to two decimals, so a
                // quotient of 12.349 shows as 12.34.
                tvTotalKm.text = DecimalFormat("0.00").run {
                    roundingMode = RoundingMode.DOWN
                    format(model.totalOrderDistance / 1000)
                }
                tvTotalTime.text = model.totalOrderTime
                tvTotalIncome.text = model.totalOrderMoney
                // This only ever makes the tip view visible; an empty tipMsg leaves whatever
                // visibility the view already had.
                if (model.tipMsg.isNotEmpty()) {
                    tvScoreDes.visibility = View.VISIBLE
                    tvScoreDes.text = model.tipMsg
                }
            }
            setChart(model)
        }
    }

    private fun setChart(model: UserAnalysis) {
        // Entries and labels pair by position, so startTwo, startThird and startOne go with the
        // first, second and third label. The corner texts below repeat the same pairing.
        viewBinding.chart2.setData(
            arrayListOf(
                RadarChartView.RadarEntry(model.startTwo.toFloat(), 0),//服务态度
                RadarChartView.RadarEntry(model.startThird.toFloat(), 1),//技术实力
                RadarChartView.RadarEntry(model.startOne.toFloat(), 2)//到达及时性
            ),
            arrayListOf(
                "服务态度",
                "技术实力",
                "到达及时性"
            )
        )
        viewBinding.tvChartTop.text = SpannerHelper()
            .append("${model.startTwo}").setFontSize(17, true).setBold()
            .appendLine().append("服务态度").create()
        viewBinding.tvChartRight.text = SpannerHelper()
            .append("${model.startThird}").setFontSize(17, true).setBold()
            .appendLine().append("技术实力").create()
        viewBinding.tvChartLeft.text = SpannerHelper()
            .append("${model.startOne}").setFontSize(17, true).setBold()
            .appendLine().append("到达及时性").create()
    }
}
