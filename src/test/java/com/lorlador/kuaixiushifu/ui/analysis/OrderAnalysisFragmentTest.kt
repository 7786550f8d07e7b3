/*
 * Drives the order-analysis screen against a test backend seeded with this month's service orders,
 * then checks the VIP card, the daily and per-type charts, the masked ranking and the route behind
 * the pay button. The order helper writes orders into backend state before the fragment opens, so
 * its first load already sees them. waitFor then polls until every asynchronous section has data,
 * and only after that do the assertions run. The second test changes an account's vipDate directly
 * in backend state and posts VipPaySuccessEvent, which makes the fragment fetch the card data
 * again and redraw it.
 */
package com.lorlador.kuaixiushifu.ui.analysis

import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.model.VipPaySuccessEvent
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import com.lorlador.kuaixiushifu.ui.vip.VipTest
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Date

/** 订单分析：会员卡、本月每日接单柱状图、订单类型饼图、师傅排行（名字打码）；缴费成功后会员卡刷新 */
@RunWith(RobolectricTestRunner::class)
class OrderAnalysisFragmentTest {

    /** 本月的一张服务单（服务订单区的数据） */
    private fun order(repairmanId: String, service: String, amount: Int, status: Int = 4) = TestSupport.withBackendState { state ->
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        // Each order gets a unique id from System.nanoTime and a createTime of now, so every
        // seeded order falls on today's bar. Its single rmServices entry carries the title used
        // for type grouping and the amount summed in the ranking.
        state.list("serviceOrders").add(JsonParser.parseString(
            """{"orderId":"T${System.nanoTime()}","repairmanId":"$repairmanId","orderStatus":$status,"createTime":"$now",
               "rmServices":[{"title":"$service","amount":$amount}]}"""))
    }

    /**
     * Reads the name, order-count and money texts of ranking row i, in that order, so assertions
     * compare it with a three-item list.
     */
    private fun rank(f: OrderAnalysisFragment, i: Int) =
        TestSupport.row(f.viewBinding.rvRank, i).let { v -> listOf(R.id.tv_name, R.id.tv_order_count, R.id.tv_money).map { v.findViewById<TextView>(it).text.toString() } }

    @Test
    fun cardChartsAndRankOfThisMonth() {
        // Resetting before login and seeding keeps orders from earlier tests out of the counts
        // below.
        TestSupport.freshBackend()
        TestSupport.loginAs()
        order("RM00001", "空调检修", 80)
        order("RM00001", "空调检修", 100)
        order("RM00001", "冰箱加氟", 150)
        order("RM00002", "洗衣机维修", 60)
        order("RM00002", "洗衣机维修", 90, status = 5) // 已取消的不算
        // “我的”页的会员卡
        val f = VipTest.fromMine(OrderAnalysisFragment::class.java) { it.clVipInfo }
        val b = f.viewBinding
        // All four sections load asynchronously, so one wait covers them together. A rank count of
        // 2 means both repairmen are listed.
        waitFor { b.tvUserName.text == "张建国" && b.chartDay.data != null && b.chartType.data != null && b.rvRank.adapter?.itemCount == 2 }

        assertEquals("有效", b.tvValid.text.toString())
        // 种子的会员期限从后台启动那天算起
        val vipDate = TestSupport.withBackendState { it.find("accounts", "id", 1)["vipDate"].asString }
        // Expected text is the yyyy-MM-dd part of vipDate with dashes turned into dots, followed
        // by the expiry suffix.
        assertEquals(vipDate.take(10).replace('-', '.') + "到期", b.tvVipExpireTime.text.toString())
        assertEquals(SimpleDateFormat("yyyy.MM").format(Date()), b.tvDay.text.toString())
        // 每日：1 日到今天，今天 3 单
        val days = b.chartDay.data!!.getDataSetByIndex(0).entries
        // There is one entry per day from the 1st to today, so on the 15th the dataset holds 15
        // entries.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), days.size)
        // Only the logged-in repairman's three orders feed the daily and type charts. Together
        // with the sum check below, this means the other repairman's orders are left out of them.
        assertEquals(3f, days.last().y)
        assertEquals(3f, days.sumOf { it.y.toDouble() }.toFloat())
        // 类型：按服务归类，多的在前
        val types = b.chartType.data!!.getDataSetByIndex(0).entries
        // Two orders of one service give 2 and the third gives 1. The other repairman's service
        // titles do not appear.
        assertEquals(listOf("空调检修" to 2f, "冰箱加氟" to 1f), types.map { it.label to it.value })
        assertEquals(2, b.rvType.adapter!!.itemCount)
        // 排行：第二个字打码
        assertEquals(listOf("张*国", "3", "330.00"), rank(f, 0))
        assertEquals(listOf("李*明", "1", "60.00"), rank(f, 1))

        TestSupport.tap(b.tvPayVip)
        // nextStartedActivity consumes the intent. The target fragment class travels in it as a
        // serializable extra under RouterActivity.FRAGMENT_CLASS.
        val next = shadowOf(f.requireActivity()).nextStartedActivity
        assertEquals(VipRechargeFragment::class.java, next.getSerializableExtra(RouterActivity.FRAGMENT_CLASS))
    }

    /** 会员到期的显示：没开过或已过期显示“已过期/无效”；缴费成功（VipPaySuccessEvent）后重新取首页数据显示到期日 */
    @Test
    fun vipCardShowsExpiryAndRefreshesAfterPayment() {
        TestSupport.freshBackend()
        TestSupport.loginAs("13800000002")
        val f = TestSupport.route(OrderAnalysisFragment::class.java)
        val b = f.viewBinding
        waitFor { b.tvUserName.text == "李明" }
        assertEquals("已过期", b.tvVipExpireTime.text.toString())
        assertEquals("无效", b.tvValid.text.toString())
        assertFalse(b.tvValid.isEnabled)
        assertEquals(View.VISIBLE, b.tvPayVip.visibility)

        val until = LocalDate.now().plusDays(100)
        // The new date reaches the screen only through the refetch triggered by the event posted
        // next; the fragment is not reloaded.
        TestSupport.withBackendState { it.find("accounts", "id", 2).addProperty("vipDate", "$until 12:00:00") }
        EventBus.getDefault().post(VipPaySuccessEvent())
        waitFor { b.tvValid.text == "有效" }
        // The expected text comes from the LocalDate's ISO form, with dots in place of dashes.
        assertEquals(until.toString().replace('-', '.') + "到期", b.tvVipExpireTime.text.toString())
        assertTrue(b.tvValid.isEnabled)
    }
}
