/*
 * Covers cart editing against backend data: raising and lowering a count, changing a line's spec
 * through the confirm dialog, deleting the last unit after a confirmation dialog, and passing the
 * remaining total to the pay screen. The total lambda joins count and price into one string, so
 * each step waits for a single expected value. Backend cart rows are checked through
 * MallTest.mine.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory

import android.view.View
import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.widget.flowtag.FlowTagLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** 购物车：加减数量、换规格、删除、合计，去结算 */
@RunWith(RobolectricTestRunner::class)
class AccessoryCartActivityTest {

    @Before
    fun setUp() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        // 种子里已有 2 卷胶带（3.5 元）；再放 1 个电容（正泰、插片，18 元）
        MallTest.addCartLine(104, 1, """[{"price":0,"name":"品牌","label":"正泰"},{"price":0,"name":"端子","label":"插片"}]""")
    }

    @Test
    fun changeCountSkuDeleteAndCheckout() {
        val cart = Robolectric.buildActivity(AccessoryCartActivity::class.java).setup().get()
        val b = cart.viewBinding
        val total = { b.tvTotalCount.text.toString() + "件 ￥" + b.tvTotalPrice.text }
        // 3 items: 2 tapes at 3.5 = 7, plus one capacitor at 18, gives 25 in all.
        waitFor { total() == "3件 ￥25" }
        val row = { i: Int -> TestSupport.row(b.recyclerView, i) }
        assertEquals("正泰/插片", row(1).findViewById<TextView>(R.id.tv_sku).text.toString())

        row(0).findViewById<View>(R.id.ivCountAdd).performClick()
        // One more tape makes 4 items and 25 + 3.5 = 28.5, and the backend tape line (goods 402)
        // goes from 2 to 3.
        waitFor { total() == "4件 ￥28.5" }
        assertEquals(3, MallTest.mine("mallCarts").first { it["goods_id"].asInt == 402 }["num"].asInt)
        row(0).findViewById<View>(R.id.ivCountRemove).performClick()
        waitFor { total() == "3件 ￥25" }

        // 换规格：品牌换成德力西（+2.5）
        row(1).findViewById<View>(R.id.tv_sku).performClick()
        waitFor { cart.supportFragmentManager.fragments.any { it is AccessoryConfirmDialogFragment } }
        val d = cart.supportFragmentManager.fragments.filterIsInstance<AccessoryConfirmDialogFragment>().first().viewBinding
        TestSupport.row(d.rvSku, 1).findViewById<FlowTagLayout>(R.id.flowTagLayout).getChildAt(1).findViewById<View>(R.id.tv_tag).performClick()
        TestSupport.tap(d.tvCommit)
        // Only the brand surcharge of 2.5 is added: 25 + 2.5 = 27.5. The cart keeps two lines, so
        // the spec change edits the existing line instead of adding one.
        waitFor { total() == "3件 ￥27.5" }
        assertEquals("德力西/插片", row(1).findViewById<TextView>(R.id.tv_sku).text.toString())
        assertEquals(2, MallTest.mine("mallCarts").size)

        // 数量为 1 时再减就是删除，先确认
        row(1).findViewById<View>(R.id.ivCountRemove).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("确定删除该商品吗？", confirm.findViewById<TextView>(R.id.tvTitle).text.toString())
        confirm.findViewById<View>(R.id.tvOk).performClick()
        // Removing the capacitor leaves the two tapes: 2 items, ¥7.
        waitFor { total() == "2件 ￥7" }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(402), MallTest.mine("mallCarts").map { it["goods_id"].asInt })

        TestSupport.tap(b.tvConfirmPay)
        val pay = shadowOf(cart).nextStartedActivity
        assertEquals(AccessoryPayActivity::class.java.name, pay.component!!.className)
        // The money extra is the cart total as a double, 7.0 here.
        assertEquals(7.0, pay.getDoubleExtra("money", 0.0), 0.001)
    }
}
