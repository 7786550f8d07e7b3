/*
 * Opens the bind-account screen from the wallet and checks that an already bound Alipay account is
 * read-only. It then binds a bank card through the bank picker and checks that the bound state
 * survives recreation. A toast guards each missing input in order: the bank name first, then the
 * card number. The activity controller is kept so the same activity can be recreated and its new
 * fragments read again.
 */
package com.lorlador.kuaixiushifu.ui.mine.wallet.bind

import android.os.Looper
import android.view.View
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.tap
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.ui.mine.wallet.WalletActivity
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
import java.time.Duration

/** 绑定提现账号：已绑的支付宝只读，银行卡从银行列表里选、填卡号后绑定，转屏后照旧 */
@RunWith(RobolectricTestRunner::class)
class BindPayActivityTest {

    @Before
    fun setUp() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
    }

    @Test
    fun boundAlipayIsReadOnlyAndBankCardBinds() {
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        waitFor { wallet.viewBinding.tvMoney.text.isNotEmpty() }
        tap(wallet.viewBinding.tvBindInfo)
        // The bind screen starts only after the tap is handled, so the test waits for the intent
        // and then takes it.
        waitFor { shadowOf(wallet).peekNextStartedActivity() != null }
        val intent = shadowOf(wallet).nextStartedActivity
        // 页面先排好版（两个 tab 建好），绑定信息再回来：排版期间后台等着
        val controller = TestSupport.withBackendState {
            Robolectric.buildActivity(BindPayActivity::class.java, intent).setup()
                .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        }
        val bind = controller.get()
        val fragments = { bind.supportFragmentManager.fragments }
        // Both tab fragments already exist, so the bank fragment can be read before its tab is
        // selected.
        val ali = fragments().filterIsInstance<BindAliPayFragment>().first().viewBinding
        val bank = fragments().filterIsInstance<BindBankFragment>().first().viewBinding
        // The bank holder name appearing shows that the binding data has loaded.
        waitFor { bank.tvName.text.toString() == "张建国" }
        assertEquals("13800000001", ali.etAccount.text.toString())
        assertFalse(ali.etAccount.isEnabled)
        // The save button is hidden for the bound Alipay account.
        assertEquals(View.GONE, ali.tvSave.visibility)

        bind.viewBinding.tabLayout.currentTab = 1
        tap(bank.tvSave)
        assertEquals("请选择银行名称", ShadowToast.getTextOfLatestToast())
        tap(bank.tvBankName)
        waitFor { ShadowDialog.getLatestDialog() is OptionPicker }
        val picker = ShadowDialog.getLatestDialog() as OptionPicker
        // Wheel position 4 is expected to select 招商银行, as the next assertion checks.
        picker.wheelView.setDefaultPosition(4)
        picker.okView.performClick()
        assertEquals("招商银行", bank.tvBankName.text.toString())
        tap(bank.tvSave)
        assertEquals("请填写银行卡号", ShadowToast.getTextOfLatestToast())

        bank.etBankNumber.setText("6225880123456789")
        tap(bank.tvSave)
        waitFor { ShadowToast.getTextOfLatestToast() == "银行卡绑定成功" }
        // find returns the withdrawAccounts record whose accountId is 1.
        val bound = TestSupport.withBackendState { it.find("withdrawAccounts", "accountId", 1) }
        assertEquals("招商银行 6225880123456789", bound["bankName"].asString + " " + bound["bankCard"].asString)

        // 转屏后页面重建：两个页签照旧，支付宝只读，银行卡是刚绑的
        controller.recreate()
        val restored = controller.get().supportFragmentManager.fragments
        val bankAgain = restored.filterIsInstance<BindBankFragment>().first().viewBinding
        // The card number is awaited, not asserted at once, because the rebuilt fragment fills it
        // after recreation.
        waitFor { bankAgain.etBankNumber.text.toString() == "6225880123456789" }
        assertFalse(restored.filterIsInstance<BindAliPayFragment>().first().viewBinding.etAccount.isEnabled)
    }
}
