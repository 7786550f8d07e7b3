/*
 * Header for the service-order list that inflates its own layout and opens the more-orders web
 * page when its link is tapped. setData fills the tip visibility and the order counts from a
 * HomeDataModel.
 */
package com.lorlador.kuaixiushifu.ui.order.service

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.databinding.LayoutServerOrderPartHeadBinding
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.model.HomeDataModel
import com.lorlador.kuaixiushifu.ui.webview.WebViewActivity
import com.lorlador.kuaixiushifu.util.clickNoRepeat

class ServiceOrderPartHeadView : ConstraintLayout {

    val viewBinding: LayoutServerOrderPartHeadBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = LayoutServerOrderPartHeadBinding.bind(
            View.inflate(context, R.layout.layout_server_order_part_head, this)
        )
        // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT, so the header spans its parent's
        // width and wraps its height.
        layoutParams = LayoutParams(-1, -2)
        clickNoRepeat(viewBinding.tvGetMoreOrder) {
            WebViewActivity.start(context, HttpUrl.WEB_MORE_ORDER)
        }
    }

    fun setData(homeDataModel: HomeDataModel) {
        // The tip shows only when showTip is exactly 1; any other value hides it.
        viewBinding.tvShowTip.visibility = if (homeDataModel.showTip == 1) VISIBLE else GONE
        viewBinding.tvRepairCount.text = ("维修中订单：" + homeDataModel.unfinished + "单")
        viewBinding.tvCompleteCount.text = ("服务完成：" + homeDataModel.finished + "单")
    }
}
