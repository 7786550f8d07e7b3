/*
 * Tests the accessory order list: one pager tab per status, a detail screen for a paid order,
 * cursor paging of pending orders, paying and cancelling from a row, and a recreated tab keeping
 * its status. setUp grows the pending list past one page, so the second page must be fetched. The
 * page lambda maps a status to its tab through the fixed order 2, 1, 4, 3. MallTest.mine confirms
 * backend changes.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory.order

import android.view.View
import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.base.BaseFragmentPagerAdapter
import com.lorlador.kuaixiushifu.ui.mine.accessory.AccessoryPayActivity
import com.lorlador.kuaixiushifu.ui.mine.accessory.MallTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** 配件订单：按状态分页签（转屏后照旧）、游标翻页、取消待支付的订单、详情、去支付 */
@RunWith(RobolectricTestRunner::class)
class AccessoryOrderActivityTest {

    @Before
    fun setUp() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        // 再加 11 张待支付的订单，待支付一共 12 张，一页 10 张
        TestSupport.withBackendState { state ->
            val seed = state.find("mallOrders", "id", 4)
            // Each copy clones pending order 4 with id 100 + i and a matching order number. For
            // example, i = 1 gives id 101 and KX20251202000000101.
            for (i in 1..11) state.list("mallOrders").add(seed.deepCopy().apply {
                addProperty("id", 100 + i)
                addProperty("order_no", "KX20251202000000${100 + i}")
            })
        }
    }

    @Test
    fun tabsPagingCancelDetailAndPay() {
        val controller = Robolectric.buildActivity(AccessoryOrderActivity::class.java).setup()
        val activity = controller.get()
        // 页签依次是 已支付(2) 待支付(1) 已取消(4) 已完成(3)
        val tabs = (activity.viewBinding.viewPager.adapter as BaseFragmentPagerAdapter).fragments
        // For example, status 4 is at position 2 in listOf(2, 1, 4, 3), so page(4) is the third
        // tab.
        val page = { status: Int -> tabs[listOf(2, 1, 4, 3).indexOf(status)] as AccessoryOrderFragment }
        // 第一个页签是已支付：种子里的 2 号订单，已发货
        waitFor { page(2).mAdapter.getDataCount() == 1 }
        val paidRow = TestSupport.row(TestSupport.refreshList(page(2).requireView()), 0)
        assertEquals("已发货", paidRow.findViewById<TextView>(R.id.tvOrderStatus).text.toString())
        assertEquals(View.GONE, paidRow.findViewById<View>(R.id.tvPay).visibility)
        TestSupport.tap(paidRow)
        val detailIntent = shadowOf(activity).nextStartedActivity
        val detail = Robolectric.buildActivity(AccessoryOrderDetailActivity::class.java, detailIntent).setup().get()
        waitFor { detail.viewBinding.tvPayType.text == "支付宝支付" }
        assertEquals(listOf("￥99.5", "中通快递", "ZT7500000000002", "张建国  138****0001"), with(detail.viewBinding) {
            listOf(tvTotalPrice, tvExpressCompany, tvExpressNo, tvUserInfo).map { it.text.toString() }
        })

        // 待支付：一页 10 张，滑到底再取下一页
        activity.viewBinding.viewPager.currentItem = 1
        waitFor { page(1).mAdapter.getDataCount() == 10 }
        val list = TestSupport.refreshList(page(1).requireView())
        // The list is measured and laid out at 1080 by 600 so it has real rows to scroll. A large
        // scrollBy then reaches the bottom and triggers the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 600)
        list.scrollBy(0, 100000)
        waitFor { page(1).mAdapter.getDataCount() == 12 }
        // The seeded order 4, whose number is earlier than the copies', is the last of the 12.
        assertEquals("KX202512010845000004", page(1).mAdapter.data.last().order_no)

        // 去支付走支付页；取消后这一行去掉，后台订单取消
        val first = page(1).mAdapter.data.first()
        // Tapping pay on the first row sends that row's order number as orderId to the pay screen.
        TestSupport.tap(TestSupport.row(TestSupport.refreshList(page(1).requireView()), 0).findViewById(R.id.tvPay))
        val payIntent = shadowOf(activity).nextStartedActivity
        assertEquals(AccessoryPayActivity::class.java.name, payIntent.component!!.className)
        assertEquals(first.order_no, payIntent.getStringExtra("orderId"))
        TestSupport.tap(TestSupport.row(TestSupport.refreshList(page(1).requireView()), 0).findViewById(R.id.tvCancel))
        waitFor { page(1).mAdapter.getDataCount() == 11 }
        // Cancelling sets the backend status to 4 and removes the row, so 12 - 1 = 11 remain.
        assertEquals(4, MallTest.mine("mallOrders").first { it["order_no"].asString == first.order_no }["status"].asInt)

        activity.viewBinding.viewPager.currentItem = 2
        waitFor { page(4).mAdapter.getDataCount() == 2 }
        // The cancelled tab lists the just-cancelled order before the seeded cancelled one.
        assertEquals(listOf(first.order_no, "KX202511200915000003"), page(4).mAdapter.data.map { it.order_no })

        // 转屏后页面重建：这个页签照旧列已取消的订单
        controller.recreate()
        // Pager fragments are tagged by position, so the tag ending in :2 is the cancelled tab
        // restored after recreate.
        val restored = controller.get().supportFragmentManager.fragments.first { it.tag!!.endsWith(":2") } as AccessoryOrderFragment
        waitFor { restored.mAdapter.getDataCount() == 2 }
        assertEquals(listOf(4, 4), restored.mAdapter.data.map { it.status })
    }
}
