/*
 * Withdraws 300 from the wallet to the bound Alipay account and checks the balance, the new flow
 * and the wallet refresh. A second test checks the refusals for an empty amount and for an amount
 * above the balance. The wallet stays open during the withdrawal so its reload after the
 * withdrawal can be seen.
 */
package com.lorlador.kuaixiushifu.ui.mine.wallet.withdraw

import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.tap
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.ui.mine.wallet.WalletActivity
import com.lorlador.kuaixiushifu.ui.mine.wallet.WalletTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** 提现：从钱包进入，提到已绑的支付宝，余额减少并记流水，钱包跟着刷新；空金额和被拒 */
@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {

    @Before
    fun setUp() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
    }

    @Test
    fun withdrawToAlipayLowersBalanceAndShowsInFlow() {
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        waitFor { wallet.viewBinding.tvMoney.text.toString() == "1280.50" }
        tap(wallet.viewBinding.tvWithdraw)
        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java, shadowOf(wallet).nextStartedActivity).setup().get()
        withdraw.viewBinding.etAmount.setText("300")
        tap(withdraw.viewBinding.tvConfirm)
        waitFor { ShadowToast.getTextOfLatestToast() == "提现申请已提交，预计1-3个工作日到账" }
        // 1280.50 − 300 = 980.50.
        assertEquals("980.50", WalletTest.account("amount"))
        val flow = WalletTest.flows().last()
        // The newest flow is the last one in backend order.
        assertEquals("提现到支付宝 2 300.00", flow["consumText"].asString + " " + flow["payType"].asInt + " " + flow["amount"].asString)
        // 钱包收到 WithdrawSuccessEvent 后重新加载
        waitFor { wallet.viewBinding.tvMoney.text.toString() == "980.50" }
    }

    @Test
    fun refusals() {
        // The activity is built without an intent because the refusals never leave this screen.
        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        val b = withdraw.viewBinding
        // Resetting ShadowToast first means the wait can only match a toast raised by this tap.
        val toastAfter = { amount: String, expected: String ->
            ShadowToast.reset()
            b.etAmount.setText(amount)
            tap(b.tvConfirm)
            waitFor { ShadowToast.getTextOfLatestToast() == expected }
        }
        toastAfter("", "请输入提现金额")
        // 5000 is more than the 1280.50 balance, and the message quotes the current balance.
        toastAfter("5000", "可提现余额不足，当前余额￥1280.50")
        assertEquals("1280.50", WalletTest.account("amount"))
        // The refusals leave the balance and the five seeded flows untouched.
        assertEquals(5, WalletTest.flows().size)
    }
}
