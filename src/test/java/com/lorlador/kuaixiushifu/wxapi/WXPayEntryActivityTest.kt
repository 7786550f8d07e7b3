/*
 * Simulates WeChat's payment callback end to end. A pay screen is opened for an order and sends a
 * WeChat payment request. The WeChat SDK's own MMessageActV2 then starts the app's callback
 * activity with a PayResp. The test checks which activity the pay screen starts and what it shows
 * for success. It also checks the failure flag it starts with when a cancel comes back through
 * WXEntryActivity.
 */
package com.lorlador.kuaixiushifu.wxapi

import android.content.Intent
import android.os.Bundle
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.tap
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.ui.mine.accessory.AccessoryPayActivity
import com.lorlador.kuaixiushifu.ui.mine.accessory.AccessoryPayResultActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** 微信支付回调：微信把支付结果发给 wxapi 下的页面，变成 WxPayEvent，付款页显示结果 */
@RunWith(RobolectricTestRunner::class)
class WXPayEntryActivityTest {

    @Before
    fun setUp() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
    }

    /** 像微信那样（SDK 自己的 MMessageActV2）把支付结果发给 app 的 target 页面，返回启动它的 Intent */
    private fun wechatAnswers(target: Class<*>, errCode: Int): Intent {
        val app = RuntimeEnvironment.getApplication()
        val bundle = Bundle()
        PayResp().apply { this.errCode = errCode; prepayId = "wx2026121700000001" }.toBundle(bundle)
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = target.name
            content = "weixin://sendresp"
            this.bundle = bundle
        })
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun payResponseReachesThePayingScreen() {
        val order = Intent(RuntimeEnvironment.getApplication(), AccessoryPayActivity::class.java)
            .putExtra("orderId", "KX202512010845000004")
        val pay = Robolectric.buildActivity(AccessoryPayActivity::class.java, order).setup().get()
        // WeChat is chosen as the payment method before tapping pay. The test then waits for tvPay
        // to be enabled again before simulating WeChat's answer.
        tap(pay.viewBinding.llWechat)
        tap(pay.viewBinding.tvPay)
        waitFor { pay.viewBinding.tvPay.isEnabled }

        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java, wechatAnswers(WXPayEntryActivity::class.java, BaseResp.ErrCode.ERR_OK)).setup().get()
        // The callback activity finishes during setup once it has passed the response on.
        assertTrue(entry.isFinishing)
        // The result screen is started by the pay activity, not by the callback activity, so this
        // shows the response reached the paying screen.
        val result = shadowOf(pay).nextStartedActivity
        assertEquals(AccessoryPayResultActivity::class.java.name, result.component!!.className)
        val shown = Robolectric.buildActivity(AccessoryPayResultActivity::class.java, result).setup().get()
        assertTrue(shown.viewBinding.tvPayResult.text.startsWith("订单支付成功"))

        // 用户在微信里取消，经 WXEntryActivity 回来：支付失败
        Robolectric.buildActivity(WXEntryActivity::class.java, wechatAnswers(WXEntryActivity::class.java, BaseResp.ErrCode.ERR_USER_CANCEL)).setup()
        // The default of true means the assertion also fails if the payResult extra is missing
        // from the intent the pay screen starts.
        assertEquals(false, shadowOf(pay).nextStartedActivity.getBooleanExtra("payResult", true))
    }
}
