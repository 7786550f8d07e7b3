package com.lorlador.kuaixiushifu.ui.mine.wallet.recharge

import android.view.View
import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.ui.mine.wallet.WalletActivity
import com.lorlador.kuaixiushifu.ui.mine.wallet.WalletTest
import com.lorlador.kuaixiushifu.ui.mine.wallet.WalletTest.click
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J45 支付宝充值：金额检查，建充值订单，支付宝替身回未支付，弹失败对话框，余额不变 */
@RunWith(RobolectricTestRunner::class)
class RechargeFragmentTest {

    @Before
    fun setUp() = WalletTest.login()

    @Test
    fun alipayRechargeNotPaidKeepsBalance() {
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        click(wallet.viewBinding.tvRecharge)
        val router = Robolectric.buildActivity(RouterActivity::class.java, shadowOf(wallet).nextStartedActivity).setup().get()
        val b = router.supportFragmentManager.fragments.filterIsInstance<RechargeFragment>().first().viewBinding

        click(b.tvConfirm)
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast())
        b.etMoney.setText("0.5")
        // 开头的 0 被去掉
        assertEquals(".5", b.etMoney.text.toString())
        click(b.tvConfirm)
        assertEquals("最低充值金额1元", ShadowToast.getTextOfLatestToast())

        b.etMoney.setText("100")
        click(b.tvConfirm)
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvMessage) != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("支付失败-6001: 未支付：本机没有支付宝", dialog.findViewById<TextView>(R.id.tvMessage).text.toString())
        val order = synchronized(WalletTest.state) { WalletTest.state.list("rechargeOrders").single().asJsonObject }
        assertEquals("100.00 0", order["amount"].asString + " " + order["status"].asInt)
        assertEquals("1280.50", WalletTest.account("amount"))
        dialog.findViewById<View>(R.id.tvOk).performClick()
        assertFalse(router.isFinishing)
    }
}
