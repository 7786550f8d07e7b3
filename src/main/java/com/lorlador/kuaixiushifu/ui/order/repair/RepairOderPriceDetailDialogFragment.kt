/*
 * Shows a repair order's fee breakdown in a dialog that sits at the bottom of the screen, filling
 * four text views from the FeeModel given to its constructor. The close icon dismisses it, and it
 * observes no live data.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import android.os.Bundle
import android.view.Gravity
import android.view.Window

import com.lorlador.kuaixiushifu.base.BaseDialogFragment
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.databinding.DlRepairOrderPriceDetailBinding
import com.lorlador.kuaixiushifu.model.FeeModel
import com.lorlador.kuaixiushifu.util.clickNoRepeat

//维修订单 费用详情
class RepairOderPriceDetailDialogFragment :
    BaseDialogFragment<DlRepairOrderPriceDetailBinding, BaseViewModel> {

    private var feeModel: FeeModel? = null

    constructor() {}

    /**
     * Only this constructor sets feeModel. With the empty constructor it stays null, and
     * initEventAndData leaves the four text views as the layout defines them.
     */
    constructor(model: FeeModel?) {
        feeModel = model
    }

    override fun setWindow(window: Window) {
        // Passes bottom gravity so the panel sits at the bottom edge.
        setWindowParam(window, -1, -2, Gravity.BOTTOM, 0.4f, true)
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        if (feeModel != null) {
            viewBinding.tvTotalPrice.text = feeModel!!.totalFee
            viewBinding.tvGoodsFee.text = feeModel!!.goodsFee
            viewBinding.tvWorkFee.text = feeModel!!.workFee
            viewBinding.tvTuoCheFee.text = feeModel!!.tuoCheFee
        }
    }

    override fun onViewClick() {
        // clickNoRepeat wraps the listener, so taps are not handled as plain clicks.
        viewBinding.ivClose.clickNoRepeat { dismiss() }
    }

    override fun observeLiveData() {

    }
}
