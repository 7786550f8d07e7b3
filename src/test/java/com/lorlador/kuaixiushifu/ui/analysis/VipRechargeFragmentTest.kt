/*
 * Walks the VIP fee page, reached from the analysis screen, through its fee texts, the agreement
 * gate and the three ways to pay, checking vip orders and the account in backend state after each
 * step. vipOrders and account reread backend state on every call, so each assertion sees whatever
 * the page has written so far. Orders are appended in tap order, which is why the second and third
 * payments are read at indices 1 and 2. The second test uses account 2, whose balance is zero, to
 * hit the balance check before any order is created.
 */
package com.lorlador.kuaixiushifu.ui.analysis

import android.widget.TextView
import com.google.gson.JsonObject
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.ui.vip.VipTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** 会员缴费：会员费、须勾选协议；支付宝（替身答未支付）、微信（真 SDK，本机没有微信）留下待支付的单；余额付即开通到期日 */
@RunWith(RobolectricTestRunner::class)
class VipRechargeFragmentTest {

    private fun vipOrders(): List<JsonObject> = TestSupport.withBackendState { state ->
        state.data.getAsJsonObject("vip").getAsJsonArray("orders").map { it.asJsonObject }
    }

    private fun account(): JsonObject = TestSupport.withBackendState { it.find("accounts", "id", 1) }

    /** 正显示着的支付结果对话框的文字，没有为 null */
    private fun dialogText(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tvMessage)?.text?.toString()

    /**
     * Expects a dialog to have been shown already; it taps that dialog's OK button.
     */
    private fun closeDialog() = TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvOk))

    @Test
    fun feeAgreementAndThreeWaysToPay() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        // “我的”页的会员卡 → 订单分析 → 开通会员
        val analysis = VipTest.fromMine(OrderAnalysisFragment::class.java) { it.clVipInfo }
        TestSupport.tap(analysis.viewBinding.tvPayVip)
        val f = TestSupport.routed(analysis.requireActivity(), VipRechargeFragment::class.java)
        val b = f.viewBinding
        waitFor { b.tvMoney.text == "299" }
        assertEquals("确认支付￥299", b.tvPay.text.toString())
        assertEquals("平均每天0.8元", b.tvAverageDayMoney.text.toString())

        // 没勾选协议不下单
        TestSupport.tap(b.tvPay)
        assertEquals("需勾选同意协议选项", ShadowToast.getTextOfLatestToast())
        // No order row is written while the agreement is unchecked.
        assertTrue(vipOrders().isEmpty())
        b.ivCheck.performClick()

        // 支付宝：替身答未支付，单子待支付
        b.llAlipay.performClick()
        TestSupport.tap(b.tvPay)
        waitFor { dialogText() != null }
        assertEquals("支付失败-6001: 未支付：本机没有支付宝", dialogText())
        closeDialog()
        // Pairs are (payType, status). The Alipay order stays at status 1.
        assertEquals(listOf(1 to 1), vipOrders().map { it["payType"].asInt to it["status"].asInt })

        // 微信：真 SDK 找不到微信，不出结果，单子待支付
        b.llWechat.performClick()
        TestSupport.tap(b.tvPay)
        // The WeChat path shows no dialog, so the wait is on the second order appearing and the
        // pay button becoming enabled again.
        waitFor { vipOrders().size == 2 && b.tvPay.isEnabled }
        assertEquals(2 to 1, vipOrders()[1].let { it["payType"].asInt to it["status"].asInt })
        // The balance is still 1280.50, so neither unpaid attempt deducted anything.
        assertEquals("1280.50", account()["amount"].asString)

        // 余额：扣 299，会员从原到期日顺延 365 天
        val expiry = LocalDate.parse(account()["vipDate"].asString.take(10))
        b.llWallet.performClick()
        TestSupport.tap(b.tvPay)
        waitFor { dialogText() == "支付成功" }
        assertEquals(3 to 2, vipOrders()[2].let { it["payType"].asInt to it["status"].asInt })
        // 1280.50 − 299 = 981.50.
        assertEquals("981.50", account()["amount"].asString)
        // The time part is set to 23:59:59, whatever time the old vipDate had.
        assertEquals("${expiry.plusDays(365)} 23:59:59", account()["vipDate"].asString)
        closeDialog()
        // Closing the success dialog finishes the host activity.
        assertTrue(f.requireActivity().isFinishing)
    }

    @Test
    fun balanceShortOfTheFeeIsRefused() {
        TestSupport.freshBackend()
        TestSupport.loginAs("13800000002")
        val f = TestSupport.route(VipRechargeFragment::class.java)
        val b = f.viewBinding
        waitFor { b.tvMoney.text == "299" }
        b.ivCheck.performClick()
        TestSupport.tap(b.tvPay)
        // Account 2 has a zero balance. The toast quotes both amounts to two decimals, the button
        // stays enabled and no order is written.
        waitFor { ShadowToast.getTextOfLatestToast() == "余额不足，当前余额￥0.00，需支付￥299.00" }
        assertTrue(b.tvPay.isEnabled)
        assertTrue(vipOrders().isEmpty())
    }
}
