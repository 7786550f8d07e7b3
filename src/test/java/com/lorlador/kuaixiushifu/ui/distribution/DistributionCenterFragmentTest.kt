/*
 * Checks the distribution center's totals, daily chart and ranking, which are built from
 * commission on the invited account's mall orders, and then the distribution product list.
 * friendOrder appends a mall order for account 2 to backend state, stamped with the current time,
 * before the screen opens, so every counted order falls on today's bar. Whether an order counts
 * depends on its status and on whether its goods are distribution products.
 */
package com.lorlador.kuaixiushifu.ui.distribution

import android.widget.TextView
import com.google.gson.JsonParser
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.ui.vip.VipTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date

/** 分销中心：被邀请师傅买分销商品的佣金（待入账/已入账）、每日图、排行；分销商品和佣金 */
@RunWith(RobolectricTestRunner::class)
class DistributionCenterFragmentTest {

    /** 被邀请的李明（账号 2）今天在商城下的单 */
    private fun friendOrder(status: Int, vararg goods: Pair<Int, Int>) = TestSupport.withBackendState { state ->
        val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(Date())
        // Each (goods id, quantity) pair becomes one line item with goods_id and num.
        val rows = goods.joinToString(",") { (id, num) -> """{"goods_id":$id,"num":$num}""" }
        state.list("mallOrders").add(JsonParser.parseString(
            """{"id":${System.nanoTime()},"accountId":2,"status":$status,"create_time":"$now","pay_time":"$now","goods":[$rows]}"""))
    }

    private fun texts(v: android.view.View, vararg ids: Int) = ids.map { v.findViewById<TextView>(it).text.toString() }

    @Test
    fun referralTotalsChartRankAndProducts() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        friendOrder(2, 101 to 2, 401 to 1) // 已付：3×2 + 12 = 18 待入账
        friendOrder(3, 102 to 1)           // 已完成：3 已入账
        friendOrder(3, 402 to 5)           // 不是分销商品
        friendOrder(1, 401 to 1)           // 未支付
        // “我的”页菜单：分销中心
        val f = VipTest.fromMine(DistributionCenterFragment::class.java) { TestSupport.row(it.rvMenu, 6) }
        val b = f.viewBinding
        // Two orders count: the paid one and the completed one. The order with a non-distribution
        // item and the unpaid order add nothing.
        waitFor { b.tvOrderTotalCount.text == "2" && b.chartDay.data != null && b.rvRank.adapter?.itemCount == 1 }
        // One referred person; 18.00 is pending from the paid order and 3.00 has been credited
        // from the completed one.
        assertEquals(listOf("1", "￥18.00", "￥3.00"),
            listOf(b.tvOrderTotalPeople, b.tvOrderTotalPendingAmount, b.tvOrderTotalWithdrawAmount).map { it.text.toString() })
        assertEquals(2f, b.chartDay.data!!.getDataSetByIndex(0).entries.last().y)
        // 21.00 is 18 + 3 over the 2 orders, shown on the logged-in account's row with the middle
        // character of the name masked.
        assertEquals(listOf("张*国", "2", "21.00"), texts(TestSupport.row(b.rvRank, 0), R.id.tv_name, R.id.tv_order_count, R.id.tv_money))

        // 标题栏右边：分销产品
        b.toolbar.findViewById<TextView>(R.id.tvRight).performClick()
        val products = TestSupport.routed(f.requireActivity(), DistributionProductFragment::class.java)
        // refreshList below returns the product list's RecyclerView, and row index 2 is the third
        // product.
        waitFor { products.mAdapter.getDataCount() == 3 }
        assertEquals(listOf("数字万用表", "售价：￥129", "佣金：￥12"),
            texts(TestSupport.row(TestSupport.refreshList(products.requireView()), 2), R.id.tvName, R.id.tvPrice, R.id.tvCommissionAmount))
    }
}
