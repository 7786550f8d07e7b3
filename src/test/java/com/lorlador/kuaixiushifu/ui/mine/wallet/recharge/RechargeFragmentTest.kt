/*
 * Exercises the recharge screen reached from the wallet. It checks the empty amount, then an
 * amount below the minimum, then a recharge of 100 whose payment comes back unpaid. One recharge
 * order of 100.00 is created while the balance stays at 1280.50, and closing the failure dialog
 * leaves the screen open.
 */
package com.lorlador.kuaixiushifu.ui.mine.wallet.recharge

import android.view.View
import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.tap
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.ui.mine.wallet.WalletActivity
import com.lorlador.kuaixiushifu.ui.mine.wallet.WalletTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** 支付宝充值：金额检查，建充值订单，支付宝替身回未支付，弹失败对话框，余额不变 */
@RunWith(RobolectricTestRunner::class)
class RechargeFragmentTest {

    @Before
    fun setUp() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
    }

    @Test
    fun alipayRechargeNotPaidKeepsBalance() {
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        tap(wallet.viewBinding.tvRecharge)
        // The tap routes to RechargeFragment inside the wallet's flow, so the fragment is fetched
        // with routed rather than built directly.
        val recharge = TestSupport.routed(wallet, RechargeFragment::class.java)
        val b = recharge.viewBinding

        tap(b.tvConfirm)
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast())
        b.etMoney.setText("0.5")
        // 开头的 0 被去掉
        assertEquals(".5", b.etMoney.text.toString())
        tap(b.tvConfirm)
        // The leading 0 was removed from 0.5, leaving .5, which is below the minimum of 1.
        assertEquals("最低充值金额1元", ShadowToast.getTextOfLatestToast())

        b.etMoney.setText("100")
        tap(b.tvConfirm)
        // The test waits until the latest dialog has a tvMessage view, which the failure dialog
        // has.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvMessage) != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("支付失败-6001: 未支付：本机没有支付宝", dialog.findViewById<TextView>(R.id.tvMessage).text.toString())
        val order = TestSupport.withBackendState { it.list("rechargeOrders").single().asJsonObject }
        // single() proves that exactly one recharge order exists. The 100 entered is stored as
        // 100.00.
        assertEquals("100.00 0", order["amount"].asString + " " + order["status"].asInt)
        // The unpaid result leaves the balance unchanged.
        assertEquals("1280.50", WalletTest.account("amount"))
        dialog.findViewById<View>(R.id.tvOk).performClick()
        // Dismissing the failure dialog keeps the recharge screen open.
        assertFalse(recharge.requireActivity().isFinishing)
    }
}
