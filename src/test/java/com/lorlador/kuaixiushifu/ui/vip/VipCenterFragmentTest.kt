/*
 * Opens VipCenterFragment from the second row of the Mine screen's menu through VipTest.fromMine,
 * waits until home data has filled the prices, then checks the cards, the rights list and the
 * action each card offers. rights maps each row of the rights list to its text and alpha, so
 * dimmed rights (0.5f) are told apart from full ones (1f). The full-time test ends at the recharge
 * route; the part-time test sets account 2's balance to 600.00, confirms the deposit transfer,
 * then checks the balances and the hall master's jobType in the backend.
 */
package com.lorlador.kuaixiushifu.ui.vip

import android.view.View
import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.ui.analysis.VipRechargeFragment
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** 会员中心：三种会员卡与权益；全职去缴费，短期从余额划转保证金 */
@RunWith(RobolectricTestRunner::class)
class VipCenterFragmentTest {

    /** “我的”页菜单的第二项：会员中心（带着首页数据打开） */
    private fun open(): VipCenterFragment = VipTest.fromMine(VipCenterFragment::class.java) { TestSupport.row(it.rvMenu, 1) }

    /**
     * adapter!! fails at once if the rights list has no adapter yet.
     */
    private fun rights(f: VipCenterFragment) = (0 until f.viewBinding.recyclerView.adapter!!.itemCount).map {
        TestSupport.row(f.viewBinding.recyclerView, it).findViewById<TextView>(R.id.tv_content).let { v -> v.text.toString() to v.alpha }
    }

    @Test
    fun fullTimeMemberSeesCardsAndRenews() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        val f = open()
        val b = f.viewBinding
        // The full-time price reaching 299 is the sign that home data has loaded.
        waitFor { b.tvFullPrice.text == "299" }
        assertEquals(listOf("张建国", "138****0001", "0", "500"),
            listOf(b.tvUsername, b.tvPhone, b.tvPartPrice, b.tvLimitPrice).map { it.text.toString() })
        // 全职、会员有效、有短期卡：选中短期卡，全职的不再显示缴存按钮
        assertEquals(View.VISIBLE, b.clVipLimit.visibility)
        assertEquals("限时开放至2027年06月30日", b.tvLimitVipTime.text.toString())
        // clBottom holds the action button and stays hidden while the limited-time card is
        // selected.
        assertEquals(View.GONE, b.clBottom.visibility)

        TestSupport.tap(b.clVipFull)
        // Selecting the full-time card turns the button into a yearly renewal at 299.
        assertEquals(listOf("立即续费", "299", "元/年"), listOf(b.tvOpen, b.tvVipOpenPrice, b.tvVipOpenPriceDes).map { it.text.toString() })
        assertEquals(listOf("平台派单" to 1f, "配件商城购物" to 1f, "优先派单" to 1f, "专属客服" to 1f, "会员配件折扣" to 1f), rights(f))
        TestSupport.tap(b.tvOpen)
        // Renewing goes through RouterActivity with VipRechargeFragment as the fragment class.
        assertEquals(VipRechargeFragment::class.java,
            shadowOf(f.requireActivity()).nextStartedActivity.getSerializableExtra(RouterActivity.FRAGMENT_CLASS))
    }

    @Test
    fun partTimeMasterMovesTheDepositFromBalance() {
        TestSupport.freshBackend()
        TestSupport.loginAs("13800000002")
        // A balance of 600.00 covers the 500 deposit.
        TestSupport.withBackendState { it.find("accounts", "id", 2).addProperty("amount", "600.00") }
        val f = open()
        val b = f.viewBinding
        waitFor { b.tvFullPrice.text == "299" }
        // 兼职：选中兼职卡，没有按钮
        assertEquals(View.GONE, b.clBottom.visibility)
        // The third right is dimmed at 0.5f for a part-time master.
        assertEquals("优先派单" to 0.5f, rights(f)[2])

        TestSupport.tap(b.clVipLimit)
        assertEquals(listOf("缴存服务保证金", "500", "升级全职会员"), listOf(b.tvVipOpenType, b.tvVipOpenPrice, b.tvOpen).map { it.text.toString() })
        TestSupport.tap(b.tvOpen)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("您将从余额中划转保证金到保证金帐户！", dialog.findViewById<TextView>(R.id.tvMessage).text.toString())
        TestSupport.tap(dialog.findViewById(R.id.tvOk))
        waitFor { ShadowToast.getTextOfLatestToast() == "划转成功" }
        val a = TestSupport.withBackendState { it.find("accounts", "id", 2) }
        // 600.00 minus the 500 deposit leaves 100.00, and bzjAmount becomes 500.00.
        assertEquals("100.00" to "500.00", a["amount"].asString to a["bzjAmount"].asString)
        // masters[1] is read by position and taken here as account 2's record; jobType 2 is what
        // the test expects after the deposit.
        val hall = TestSupport.withBackendState { it.data.getAsJsonObject("hall").getAsJsonArray("masters")[1].asJsonObject }
        assertEquals(2, hall["jobType"].asInt)
    }
}
