/*
 * Centered dialog explaining the two order-taking types. Its text is built from styled segments
 * when the dialog initializes, and its close button dismisses it.
 */
package com.lorlador.kuaixiushifu.ui.order.service

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.lorlador.kuaixiushifu.base.BaseDialogFragment
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.databinding.DlServiceTypeTipBinding
import com.lorlador.kuaixiushifu.util.SpannerHelper
import com.lorlador.kuaixiushifu.util.clickNoRepeat

class ServiceTypeTipDialogFragment : BaseDialogFragment<DlServiceTypeTipBinding, BaseViewModel>() {

    override fun setWindow(window: Window) {
        // Wraps both window dimensions to their content and centers the window.
        setWindowParam(window, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0.4f, true)
    }

    override fun observeLiveData() {

    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        // The text is chained in order: an intro line, then each type label followed by
        // setForegroundColor and its description, with a bare appendLine() between the two
        // entries; create() ends the chain.
        viewBinding.tvContent.text = SpannerHelper()
            .appendLine("快修大师平台师傅接单类型分为2种，全职和兼职具体说明如下：")
            .append("全职：").setForegroundColor(Color.parseColor("#07C160"))
            .append("可以再抢单大厅和城市服务群中抢单，范围为5公里范围内，成为全职师傅需要付年费，具体操作请查看抢单大厅页显示的如何获取更多订单说明。")
            .appendLine()
            .append("兼职：").setForegroundColor(Color.parseColor("#07C160"))
            .append("不可抢单，需等待派单客服返单")
            .create()
    }

    override fun onViewClick() {
        // The close tap goes through clickNoRepeat and only dismisses the dialog.
        clickNoRepeat(viewBinding.tvClose) {
            dismiss()
        }
    }
}
