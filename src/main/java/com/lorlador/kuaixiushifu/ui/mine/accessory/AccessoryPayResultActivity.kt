/*
 * Shows the outcome of an accessory payment, built from two intent extras: payResult, which
 * defaults to true, and orderId, which defaults to empty. On failure it swaps the detail button's
 * text, the icon and the message for their failure variants. Each button starts another screen and
 * then finishes this one, so the result page does not stay behind it.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory

import android.content.Intent
import android.os.Bundle

import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.databinding.ActAccessoryPayResultBinding
import com.lorlador.kuaixiushifu.ui.mine.accessory.order.AccessoryOrderActivity
import com.lorlador.kuaixiushifu.ui.mine.accessory.order.AccessoryOrderDetailActivity
import com.lorlador.kuaixiushifu.util.clickNoRepeat

class AccessoryPayResultActivity :
    BaseActivity<ActAccessoryPayResultBinding, AccessoryViewModel>() {

    private var paySuccess = true
    private var orderId = ""

    override fun initEventAndData(savedInstanceState: Bundle?) {
        paySuccess = intent.getBooleanExtra("payResult",true)
        orderId = intent.getStringExtra("orderId")?:""
        if (!paySuccess){
            viewBinding.tvOrderDetail.text = "重新支付"
            viewBinding.ivPayResult.setImageResource(R.mipmap.pay_failed)
            viewBinding.tvPayResult.text = "订单支付失败！可能原因：您的账户确保\n有足够的资金支付服务费哟！"
        }else{
            viewBinding.tvPayResult.text = "订单支付成功！我们将尽快为您安排送货！\n请保持手机畅通！"
        }
    }

    override fun onViewClick() {
        // Only this button goes through clickNoRepeat; the detail button below uses a plain
        // listener.
        viewBinding.tvOrderCenter.clickNoRepeat {
            startActivity(Intent(context, AccessoryOrderActivity::class.java))
            finish()
        }
        viewBinding.tvOrderDetail.setOnClickListener {

            // After success the button opens this order's detail. After failure it reopens the
            // payment screen for the same orderId.
            if (paySuccess) {
                AccessoryOrderDetailActivity.start(context,orderId)
            }else {
                AccessoryPayActivity.start(context,orderId)
            }
            finish()

        }
    }

    override fun observeLiveData() {

    }
}
