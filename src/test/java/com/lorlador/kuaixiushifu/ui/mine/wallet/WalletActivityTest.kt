/*
 * Opens the wallet from the menu on the mine tab of the main screen. It checks the balances, the
 * eye toggle, the paging of the flow list and a reload on WithdrawSuccessEvent. setUp adds twenty
 * copies of the first flow, which makes 25 with the five seeded flows: a full first page of 20 and
 * a second page of 5. All steps share one wallet and one list, and the reload comes last because
 * it resets paging.
 */
package com.lorlador.kuaixiushifu.ui.mine.wallet

import android.view.View
import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.model.WithdrawSuccessEvent
import com.lorlador.kuaixiushifu.ui.main.MainActivity
import com.lorlador.kuaixiushifu.ui.mine.MineFragment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** 钱包（从「我的」进入）：余额和保证金、眼睛开关、流水分页，收到 WithdrawSuccessEvent 重新加载 */
@RunWith(RobolectricTestRunner::class)
class WalletActivityTest {

    @Before
    fun setUp() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        // 再记 20 笔早先的流水，共 25 笔，分两页
        TestSupport.withBackendState { state ->
            val first = WalletTest.flows().first()
            repeat(20) { i ->
                state.list("amountFlows").add(first.deepCopy().apply {
                    // Ids 100 to 119 keep each of the twenty copies distinct from the others.
                    addProperty("id", 100 + i)
                    // %02d pads the day, so i = 0 gives day 01 and i = 19 gives day 20.
                    addProperty("createTime", "2026-01-%02d 08:00:00".format(i + 1))
                })
            }
        }
    }

    @Test
    fun balancesEyeFlowPagesAndReload() {
        // 从「我的」tab 的钱包菜单进入
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tab 3 is the mine tab, and row 0 of its menu starts the wallet.
        main.viewBinding.tabLayout.currentTab = 3
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
        TestSupport.row(mine.viewBinding.rvMenu, 0).performClick()
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val b = wallet.viewBinding
        val list = TestSupport.refreshList(b.root)
        // 20 rows is the first page out of the 25 flows.
        waitFor { b.tvMoney.text.toString() == "1280.50" && list.adapter!!.itemCount == 20 }
        assertEquals("500.00", b.tvDeposit.text.toString())
        // 新的在前：第一行是 12-10 的服务订单收入
        val row = { i: Int -> TestSupport.row(list, i) }
        assertEquals("服务订单收入", row(0).findViewById<TextView>(R.id.tvPhone).text.toString())
        assertEquals("收入 +200", row(0).findViewById<TextView>(R.id.tvDetail).text.toString())
        // Row 2 is an expense, shown with a minus sign.
        assertEquals("支出 -200", row(2).findViewById<TextView>(R.id.tvDetail).text.toString())

        // 眼睛：点一下藏起余额，再点一下显示
        TestSupport.tap(b.ivMoneyShow)
        assertEquals(View.GONE, b.tvMoney.visibility)
        assertEquals(View.VISIBLE, b.tvMoneyHide.visibility)
        TestSupport.tap(b.ivMoneyShow)
        assertEquals(View.VISIBLE, b.tvMoney.visibility)

        // 滑到底加载第二页
        list.scrollToPosition(19)
        // Scrolling past the last of the 20 rows is expected to load the remaining 5, which makes
        // 25.
        list.scrollBy(0, 2000)
        waitFor { list.adapter!!.itemCount == 25 }

        // 别处改了余额，发 WithdrawSuccessEvent 后重新加载（列表回到第一页）
        TestSupport.withBackendState { it.byId("accounts", 1).addProperty("amount", "80.50") }
        EventBus.getDefault().post(WithdrawSuccessEvent())
        // The list count falling back to 20 shows that the reload started again from page one.
        waitFor { b.tvMoney.text.toString() == "80.50" && list.adapter!!.itemCount == 20 }
    }
}
