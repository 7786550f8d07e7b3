/*
 * Exercises the rules of the personal-center header by editing backend data and forcing reloads.
 * It covers the expiry hint's day count and visibility for a near, past and far vipDate, the
 * banner-only layout for a part-time master with no orders, and the masked phone number. Each step
 * changes state, posts UpdateMineEvent, then waits on a view condition before asserting.
 */
package com.lorlador.kuaixiushifu.ui.mine

import android.view.View
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.model.UpdateMineEvent
import com.lorlador.kuaixiushifu.ui.main.MainActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date

/** 个人中心的规则：会员到期提示（≤30 天、已过期按 1 天）、兼职无单只显示开通横幅、手机号打码 */
@RunWith(RobolectricTestRunner::class)
class MineDashboardRulesTest {

    /**
     * Formats now plus a fractional number of days as a backend date string. For example, 10.1
     * days adds 872,640,000 ms, so the whole-day count stays 10 even if the test takes a few
     * seconds.
     */
    private fun daysFromNow(days: Double): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() + (days * 86400000).toLong()))

    @Test
    fun vipExpiryPartTimeBannerAndPhoneMask() {
        val backend = TestSupport.freshBackend()
        TestSupport.loginAs()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.viewBinding.tabLayout.currentTab = 3
        val b = activity.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first().viewBinding
        // An order count of 5 marks the first load as finished before any state is changed.
        TestSupport.waitFor { b.tvVipTotalOrderCount.text.toString() == "5" }
        val account = TestSupport.withBackendState { it.byId("accounts", 1) }

        // The posted event is what makes the fragment load again. Waiting on until keeps the
        // following assertion from reading the previous state.
        fun reload(change: () -> Unit, until: () -> Boolean) {
            TestSupport.withBackendState { change() }
            EventBus.getDefault().post(UpdateMineEvent())
            TestSupport.waitFor(condition = until)
        }

        // 剩 10 天多：显示续费和“10天后即将到期”
        reload({ account.addProperty("vipDate", daysFromNow(10.1)) }) { b.tvVipExpireTime.visibility == View.VISIBLE }
        assertEquals("10天后即将到期", b.tvVipExpireTime.text.toString())
        // 已过期：按 1 天算
        reload({ account.addProperty("vipDate", daysFromNow(-3.0)) }) { b.tvVipExpireTime.text.toString() == "1天后即将到期" }
        // 剩 31 天：不提示
        reload({ account.addProperty("vipDate", daysFromNow(31.5)) }) { b.tvVipExpireTime.visibility == View.GONE }

        // 兼职且没有订单：只显示开通会员横幅
        reload({
            (backend.state().data.getAsJsonObject("hall").getAsJsonArray("masters")[0] as JsonObject).addProperty("jobType", 1)
            // jobType 1 on the first hall master, together with an empty serviceOrders list, is
            // the no-orders case.
            backend.state().data.add("serviceOrders", JsonArray())
        }) { b.ivVipBanner.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.clVipInfo.visibility)
        assertEquals(View.GONE, b.tvVipDes.visibility)

        // 手机号中间四位打码
        assertEquals("138****0001", b.tvPhone.text.toString())
    }
}
