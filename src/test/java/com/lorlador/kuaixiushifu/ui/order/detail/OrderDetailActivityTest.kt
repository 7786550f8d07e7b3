/*
 * Tests an order's detail screen and its status steps. locateAt grants or withholds location
 * permissions and feeds a GPS fix to Android's LocationManager. openDetail opens the order list,
 * taps a row and builds OrderDetailActivity from the started intent. The main test takes the order
 * through 21, 22, 3 and 4 and checks the backend's statusList, the distance, the list and the
 * income total. The other tests cover an unsigned agreement, a denied permission, location turned
 * off and a step the backend refuses.
 */
package com.lorlador.kuaixiushifu.ui.order.detail

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.row
import com.lorlador.kuaixiushifu.TestSupport.tap
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.ui.agreement.AgreementFragment
import com.lorlador.kuaixiushifu.ui.mine.ScoreActivity
import com.lorlador.kuaixiushifu.ui.order.OrderTest
import com.lorlador.kuaixiushifu.ui.order.OrderTest.customers
import com.lorlador.kuaixiushifu.ui.order.OrderTest.list
import com.lorlador.kuaixiushifu.ui.order.OrderTest.page
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** 服务单详情与状态步骤：现在出发 → 我已到达 → 开始服务 → 结束服务，以及各步的拦截 */
@RunWith(RobolectricTestRunner::class)
class OrderDetailActivityTest {

    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** 定位权限和一个定位点（定位替身取 Android 的 LocationManager） */
    private fun locateAt(lat: Double, lng: Double, grant: Boolean = true) {
        // grant = false leaves the permissions ungranted, so the app has to ask. The provider is
        // still enabled and a fix is still simulated.
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; time = System.currentTimeMillis()
        })
    }

    /** 从订单列表点进第 position 行的详情 */
    private fun openDetail(position: Int, count: Int): OrderDetailActivity {
        val (main, orders) = OrderTest.openOrders()
        val doing = page(orders, 0)
        // Waits for exactly count rows in the in-progress page before tapping, so the tap hits a
        // loaded row.
        customers(doing, count)
        tap(row(list(doing), position))
        val intent: Intent = shadowOf(main).nextStartedActivity
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
        // A non-empty order number means the detail request has returned.
        waitFor { detail.viewBinding.tvOrderNumber.text.isNotEmpty() }
        return detail
    }

    /**
     * Each statusList entry's status, in stored order; the list is empty when no step has been
     * recorded.
     */
    private fun statuses(orderId: String) = OrderTest.order(orderId)["statusList"].asJsonArray.map { it.asJsonObject["status"].asInt }

    @Test
    fun stepsThroughEveryStatusToDone() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        locateAt(31.188, 121.437)
        val (main, orders) = OrderTest.openOrders()
        val doing = page(orders, 0)
        customers(doing, 4)
        tap(row(list(doing), 0))
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val v = detail.viewBinding
        waitFor { v.tvStartService.text == "现在出发" }
        assertEquals("订单号：SO202406100001", v.tvOrderNumber.text.toString())
        assertEquals("王女士 13911112222", v.tvUser.text.toString())

        // Each tap advances one step. Tap 1 shows "我已到达" with status 21, tap 2 shows "开始服务" with
        // 22, tap 3 shows "结束服务" with 3. The backend and the list's first row must agree after
        // each tap.
        for ((button, next) in listOf("我已到达" to 21, "开始服务" to 22, "结束服务" to 3)) {
            tap(v.tvStartService)
            // 进度框关了才能再点（开始服务后还要重新取一次订单）
            waitFor { v.tvStartService.text == button && !ShadowDialog.getLatestDialog().isShowing }
            assertEquals(next, OrderTest.order("SO202406100001")["orderStatus"].asInt)
            // 状态变化传到列表
            waitFor { doing.mAdapter.data[0].orderStatus == next }
        }
        assertEquals("已开始服务", ShadowToast.getTextOfLatestToast())
        tap(v.tvStartService)
        // The fourth tap ends the order: status 4 and the bottom bar hidden.
        waitFor { v.llBottomService.visibility == View.GONE }
        val done = OrderTest.order("SO202406100001")
        assertEquals(4, done["orderStatus"].asInt)
        // statusList keeps the starting 2 and appends one entry per step: 2, 21, 22, 3, 4.
        assertEquals(listOf(2, 21, 22, 3, 4), statuses("SO202406100001"))
        val start = done["statusList"].asJsonArray[1].asJsonObject
        // Entry 1, the step to 21, stores the latitude that locateAt fed in.
        assertEquals(31.188, start["lat"].asDouble, 1e-6)
        // 骑行距离：从出发点到客户，约 950 米
        assertTrue(done["orderDistance"].asInt in 900..1000)
        // 完成的单离开“进行中”
        assertEquals(listOf("李先生", "赵女士", "陈先生"), customers(doing, 3))
        // 也计入统计：评分页的累计收入 120 + 80
        val score = Robolectric.buildActivity(ScoreActivity::class.java).setup().get().viewBinding
        waitFor { score.tvTotalIncome.text.toString() == "200.00" }
    }

    @Test
    fun unsignedAgreementStopsTheFirstStep() {
        TestSupport.freshBackend()
        // Another account, whose in-progress page holds one order, SO202406100007.
        TestSupport.loginAs("13800000002")
        locateAt(31.21, 121.40)
        val detail = openDetail(0, 1)
        tap(detail.viewBinding.tvStartService)
        // Waits until the latest dialog is the message dialog, not a progress dialog.
        waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvMessage) != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("您好，您还未签署合作协议。请先签署!", dialog.findViewById<TextView>(R.id.tvMessage).text.toString())
        // The refusal leaves the button enabled and records no status at all.
        assertTrue(detail.viewBinding.tvStartService.isEnabled)
        assertEquals(listOf<Int>(), statuses("SO202406100007"))
        tap(dialog.findViewById(R.id.tvOk))
        val next = shadowOf(detail).nextStartedActivity
        // OK starts RouterActivity with AgreementFragment as the FRAGMENT_CLASS extra.
        assertEquals(AgreementFragment::class.java, next.getSerializableExtra(RouterActivity.FRAGMENT_CLASS))
    }

    @Test
    fun refusedStepsLeaveTheOrderAsItWas() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        // 没有定位权限：取消授权，按钮可再点，不发请求
        locateAt(31.188, 121.437, grant = false)
        val detail = openDetail(0, 4)
        val button = detail.viewBinding.tvStartService
        tap(button)
        // The latest dialog here is the permission prompt. Cancelling it sends no request: the
        // button stays enabled and statusList holds only 2.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel))
        assertTrue(button.isEnabled)
        assertEquals(listOf(2), statuses("SO202406100001"))

        // 定位服务关着：提示原因
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // Both GPS and network providers are off, so permissions alone are not enough.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        tap(button)
        waitFor { button.isEnabled }
        assertEquals("定位服务未开启", ShadowToast.getTextOfLatestToast())

        // 别处已经出发：后台只认下一步，拒绝后按钮可再点
        locateAt(31.188, 121.437)
        // The backend is moved to 21 behind the app's back. The app still shows "现在出发" and asks
        // for 21 again, so the backend refuses the same status.
        TestSupport.withBackendState { it.find("serviceOrders", "orderId", "SO202406100001").addProperty("orderStatus", 21) }
        tap(button)
        // Requires a toast other than the previous one, so the assertion reads the new refusal and
        // not the stale location message.
        waitFor { button.isEnabled && ShadowToast.getTextOfLatestToast() != "定位服务未开启" }
        assertEquals("订单当前为“开始行程”，不能改为“开始行程”，请刷新后重试", ShadowToast.getTextOfLatestToast())
        assertEquals("现在出发", button.text.toString())
    }
}
