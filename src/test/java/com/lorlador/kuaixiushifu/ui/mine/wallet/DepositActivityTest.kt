/*
 * Moves money between the balance and the deposit from the wallet screen. It checks the wallet's
 * refreshed figures and the flows the backend records. confirm taps a button and then one of the
 * two buttons in the newest dialog, so it relies on that tap having opened the dialog. The seeded
 * account starts with 1280.50 in balance, 500.00 in deposit and five flows, and each transfer
 * moves 500.00.
 */
package com.lorlador.kuaixiushifu.ui.mine.wallet

import android.view.View
import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.tap
import com.lorlador.kuaixiushifu.TestSupport.waitFor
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

/** 余额与保证金互转：确认后由后台定金额划转，钱包刷新并记流水；取消和被拒 */
@RunWith(RobolectricTestRunner::class)
class DepositActivityTest {

    @Before
    fun setUp() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
    }

    /** 点按钮，在提示框里点 tvOk 或 tvCancel */
    private fun confirm(button: View, choice: Int = R.id.tvOk) {
        tap(button)
        ShadowDialog.getLatestDialog().findViewById<View>(choice).performClick()
    }

    @Test
    fun depositOutThenBackIn() {
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        val w = wallet.viewBinding
        waitFor { w.tvMoney.text.toString() == "1280.50" }
        // open starts DepositActivity from the intent of the wallet's own transfer button, so the
        // same wallet stays alive and its refresh after each transfer can be checked.
        val open = {
            tap(w.tvTransfer)
            Robolectric.buildActivity(DepositActivity::class.java, shadowOf(wallet).nextStartedActivity).setup().get()
        }

        val out = open()
        tap(out.viewBinding.tvConfirmOut)
        assertEquals("您将把保证金划转到余额！", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvMessage).text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOk).performClick()
        waitFor { out.isFinishing }
        assertEquals("划转成功", ShadowToast.getTextOfLatestToast())
        // Deposit to balance gives 1280.50 + 500.00 = 1780.50 in balance and 500.00 − 500.00 =
        // 0.00 in deposit.
        waitFor { w.tvMoney.text.toString() == "1780.50" && w.tvDeposit.text.toString() == "0.00" }

        val back = open()
        confirm(back.viewBinding.tvConfirm)
        waitFor { back.isFinishing }
        // Balance back to deposit gives 1780.50 − 500.00 = 1280.50, and the deposit returns to
        // 500.00.
        waitFor { w.tvMoney.text.toString() == "1280.50" && w.tvDeposit.text.toString() == "500.00" }
        // The last two flows appear in the order the transfers were made. Their payType values are
        // pinned as stored.
        assertEquals(listOf("保证金转出到余额 1 500.00", "余额转入保证金 2 500.00"),
            WalletTest.flows().takeLast(2).map { it["consumText"].asString + " " + it["payType"].asInt + " " + it["amount"].asString })
    }

    @Test
    fun refusals() {
        // The activity is built without an intent because the refusal path never needs the wallet.
        val full = Robolectric.buildActivity(DepositActivity::class.java).setup().get()
        // 取消：什么都不动
        confirm(full.viewBinding.tvConfirmOut, R.id.tvCancel)
        // 已交足 500 的保证金
        confirm(full.viewBinding.tvConfirm)
        // The deposit is already 500.00, so the backend refuses and the screen stays open.
        waitFor { ShadowToast.getTextOfLatestToast() == "保证金已足额，无需划转" }
        assertFalse(full.isFinishing)
        assertEquals("1280.50 500.00", WalletTest.account("amount") + " " + WalletTest.account("bzjAmount"))
        // The count is still the five seeded flows, so neither the cancel nor the refusal added
        // one.
        assertEquals(5, WalletTest.flows().size)
    }
}
