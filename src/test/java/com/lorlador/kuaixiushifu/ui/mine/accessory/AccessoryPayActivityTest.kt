/*
 * Runs checkout from a real cart through AccessoryPayActivity, then checks the backend: the order
 * row, the account balance, the emptied cart and the wallet entry. The first test pays from
 * balance. The second overfills the cart so the balance cannot cover it, pays by Alipay (which
 * ends unpaid), and retries the same order by WeChat. Each pay intent comes from
 * MallTest.checkout. Each result intent is fed into AccessoryPayResultActivity to check the page
 * it shows.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory

import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.ui.mine.wallet.WalletActivity
import com.lorlador.kuaixiushifu.ui.mine.accessory.order.AccessoryOrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** 结算与支付：余额够时用余额付；不够时不许用余额，支付宝（替身答未支付）、微信（本机没有微信）；支付结果页 */
@RunWith(RobolectricTestRunner::class)
class AccessoryPayActivityTest {

    @Before
    fun setUp() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
    }

    /**
     * Sorted by id, so last() is the order with the highest id, which the assertions treat as the
     * one just placed.
     */
    private fun orders() = MallTest.mine("mallOrders").sortedBy { it["id"].asInt }

    @Test
    fun balanceCoversTheCartAndPays() {
        val pay = Robolectric.buildActivity(AccessoryPayActivity::class.java, MallTest.checkout()).setup().get()
        val b = pay.viewBinding
        waitFor { b.tvAddressDetail.text.contains("漕溪北路88号") && b.tvBalance.text == "余额：￥1280.50" }
        assertEquals("7", b.tvMoney.text.toString())
        // With the balance covering the 7, the Alipay option is disabled.
        assertFalse(b.llAlipay.isEnabled)

        TestSupport.tap(b.tvPay)
        waitFor { shadowOf(pay).peekNextStartedActivity() != null }
        val result = shadowOf(pay).nextStartedActivity
        assertEquals(AccessoryPayResultActivity::class.java.name, result.component!!.className)
        assertTrue(result.getBooleanExtra("payResult", false))
        val order = orders().last()
        assertEquals(result.getStringExtra("orderId"), order["order_no"].asString)
        assertEquals(listOf(2, 3, 7.0), listOf(order["status"].asInt, order["pay_type"].asInt, order["pay_price"].asDouble))
        // The balance drops by the order total, 1280.50 - 7 = 1273.50, and is kept as a
        // two-decimal string.
        assertEquals("1273.50", MallTest.balance())
        assertTrue(MallTest.mine("mallCarts").isEmpty())
        // 钱包流水的第一行就是这笔支出
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        val flows = TestSupport.refreshList(wallet.viewBinding.root)
        // Reads tvPhone and tvDetail from the first wallet row and joins them with a space into
        // one string for comparison.
        assertEquals("配件商城购物 支出 -7", listOf(R.id.tvPhone, R.id.tvDetail).joinToString(" ") { TestSupport.row(flows, 0).findViewById<TextView>(it).text })

        val page = Robolectric.buildActivity(AccessoryPayResultActivity::class.java, result).setup().get()
        assertEquals("订单支付成功！我们将尽快为您安排送货！\n请保持手机畅通！", page.viewBinding.tvPayResult.text.toString())
        TestSupport.tap(page.viewBinding.tvOrderCenter)
        assertEquals(AccessoryOrderActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun shortBalanceRefusedAlipayNotPaidWechatMissing() {
        MallTest.addCartLine(401, 10) // 1290 元，余额 1280.50 不够
        val pay = Robolectric.buildActivity(AccessoryPayActivity::class.java, MallTest.checkout()).setup().get()
        val b = pay.viewBinding
        waitFor { b.tvBalance.text == "余额：￥1280.50" && b.tvAddressDetail.text.isNotEmpty() }
        // The seeded 7 plus ten of goods 401 at 129 each gives 7 + 1290 = 1297.
        assertEquals("1297", b.tvMoney.text.toString())

        // 余额不够付，不选别的方式不下单
        TestSupport.tap(b.tvPay)
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast())
        // There are still 5 orders, the seeded count, so the refused tap placed no order.
        assertEquals(5, orders().size)

        b.llAlipay.performClick()
        TestSupport.tap(b.tvPay)
        waitFor { shadowOf(pay).peekNextStartedActivity() != null }
        val result = shadowOf(pay).nextStartedActivity
        assertFalse(result.getBooleanExtra("payResult", true))
        val order = orders().last()
        // The Alipay attempt creates the order with status 1 at 1297 and leaves the balance
        // untouched.
        assertEquals(listOf(1, 1297.0), listOf(order["status"].asInt, order["pay_price"].asDouble))
        assertEquals("1280.50", MallTest.balance())
        val page = Robolectric.buildActivity(AccessoryPayResultActivity::class.java, result).setup().get()
        assertTrue(page.viewBinding.tvPayResult.text.startsWith("订单支付失败"))
        assertEquals("重新支付", page.viewBinding.tvOrderDetail.text.toString())

        // 重新支付这张未付的订单（详情里没有地址，价钱照样显示），选微信：本机没有微信
        TestSupport.withBackendState { it.find("mallOrders", "id", order["id"].asInt).remove("address") }
        TestSupport.tap(page.viewBinding.tvOrderDetail)
        val again = Robolectric.buildActivity(AccessoryPayActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        waitFor { again.viewBinding.tvMoney.text == "1297" && again.viewBinding.tvAddAddress.isShown }
        again.viewBinding.llWechat.performClick()
        TestSupport.tap(again.viewBinding.tvPay)
        // The re-enabled pay button marks the attempt as finished, and the order must still be
        // status 1 since no payment went through.
        waitFor { again.viewBinding.tvPay.isEnabled }
        assertEquals(1, orders().last()["status"].asInt)
    }
}
