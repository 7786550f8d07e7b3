/*
 * Covers group-buy coupons in the order center: uploading a coupon photo from an order detail, the
 * coupon block shown on each row for each coupon status, and cursor paging of the coupon list.
 * setUp resets backend state, logs in and grants media and camera permissions, so the image picker
 * opens without asking. The OrderTest helpers open the main screen's order pages and wait for
 * their customer rows. After the upload, assertions read the order's quan object from backend
 * state and from the list adapter, showing that both detail and list picked up the change.
 */
package com.lorlador.kuaixiushifu.ui.coupon

import android.Manifest
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.row
import com.lorlador.kuaixiushifu.TestSupport.tap
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.ui.order.OrderTest
import com.lorlador.kuaixiushifu.ui.order.OrderTest.customers
import com.lorlador.kuaixiushifu.ui.order.OrderTest.list
import com.lorlador.kuaixiushifu.ui.order.OrderTest.page
import com.lorlador.kuaixiushifu.ui.order.detail.OrderDetailActivity
import com.lorlador.kuaixiushifu.ui.order.list.MainOrderCenterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** 团购券：从订单详情上传券照片（上传凭证 + OSS），券的状态块，券列表按游标分页 */
@RunWith(RobolectricTestRunner::class)
class CouponTest {

    @Before
    fun setUp() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
    }

    @Test
    fun uploadsACouponPhotoFromTheOrderDetail() {
        val (main, orders) = OrderTest.openOrders()
        val doing = page(orders, 0)
        // Waits for the four in-progress rows before tapping the first one.
        customers(doing, 4)
        tap(row(list(doing), 0))
        // Robolectric does not launch started activities by itself, so the detail activity is
        // built from the intent the row tap produced.
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor { detail.viewBinding.tvUploadCoupon.text == "上传券" }
        tap(detail.viewBinding.viewUploadCoupon)
        val upload = TestSupport.routed(detail, OrderUploadCouponFragment::class.java)
        val v = upload.viewBinding
        assertEquals("50", v.etDeposit.text.toString())
        // Submit stays disabled until a coupon photo has been picked.
        assertFalse(v.tvCommit.isEnabled)

        tap(v.ivUploadCouponDefault)
        TestSupport.pickImage("coupon.png")
        assertTrue(v.tvCommit.isEnabled)
        // The amount entered here, 25.5, is quoted in the confirm dialog and saved as weikuan.
        v.etNeedPay.setText("25.5")
        tap(v.tvCommit)
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("您的尾款支付金额为25.5元，是否继续提交？", confirm.findViewById<TextView>(R.id.tvMessage).text.toString())
        tap(confirm.findViewById(R.id.tvOk))
        // The upload activity finishing marks the end of the upload round trip.
        waitFor { upload.requireActivity().isFinishing }
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast())

        val quan = OrderTest.order("SO202406100001")["quan"].asJsonObject
        assertEquals(1, quan["status"].asInt)
        assertEquals("25.5", quan["weikuan"].asString)
        // 券照片是 OSS 替身里存下的那张
        val url = quan["qrcode"].asString
        assertTrue(url.startsWith(System.getProperty("kx.host") + "kuaixiu/images/"))
        // Fetching the URL returns a non-empty body, so the image itself was stored.
        assertTrue(java.net.URL(url).readBytes().isNotEmpty())
        // 详情和列表都变成待核销
        assertEquals("待核销", detail.viewBinding.tvUploadCoupon.text.toString())
        // The first item in the list adapter carries the same status and URL, so the update
        // reached the list as well as the detail.
        assertEquals(1, doing.mAdapter.data[0].quan!!.status)
        assertEquals(url, doing.mAdapter.data[0].quan!!.qrcode)
    }

    @Test
    fun couponBlockFollowsTheCouponStatus() {
        val (main, orders) = OrderTest.openOrders()
        val doing = page(orders, 0)
        customers(doing, 4)
        // Each of the four in-progress rows is in a different coupon state; they are checked in
        // row order.
        val rows = (0..3).map { row(list(doing), it) }
        val text = { r: View -> r.findViewById<TextView>(R.id.tv_upload_coupon) }
        assertEquals("上传券", text(rows[0]).text.toString())
        assertEquals(View.GONE, rows[1].findViewById<View>(R.id.cl_coupon).visibility)
        assertEquals("核销失败", text(rows[2]).text.toString())
        assertEquals(Color.parseColor("#FF616D"), text(rows[2]).currentTextColor)
        assertEquals("待核销", text(rows[3]).text.toString())
        assertEquals(View.VISIBLE, rows[3].findViewById<View>(R.id.iv_coupon).visibility)

        // 已完成的单：已核销，不能再传
        orders.viewBinding.tabLayout.currentTab = 1
        val done = page(orders, 1)
        customers(done, 1)
        val doneRow = row(list(done), 0)
        assertEquals("已核销", text(doneRow).text.toString())
        tap(doneRow.findViewById(R.id.view_upload_coupon))
        val upload = TestSupport.routed(main, OrderUploadCouponFragment::class.java)
        // For a redeemed coupon the upload page is read-only: submit is disabled and only the
        // plain photo view shows, not the re-upload one.
        assertFalse(upload.viewBinding.tvCommit.isEnabled)
        assertEquals(View.GONE, upload.viewBinding.ivReUploadCoupon.visibility)
        assertEquals(View.VISIBLE, upload.viewBinding.ivUploadCoupon.visibility)
    }

    @Test
    fun couponListPagesByCursor() {
        // 再加 25 张券：共 29 张，每页 20
        TestSupport.withBackendState { state ->
            val list = state.list("serviceOrders")
            // Copies an existing order so each new one has a full quan object; only orderId and
            // the coupon id are changed.
            val template = state.find("serviceOrders", "orderId", "SO202406050005")
            for (i in 1..25) list.add(template.deepCopy().apply {
                // %02d pads i, giving SO202405010001 through SO202405010025.
                addProperty("orderId", "SO2024050100%02d".format(i))
                // Ids 101 to 125 give each copy its own coupon id, which the distinct-id check at
                // the end counts.
                getAsJsonObject("quan").addProperty("id", 100 + i)
            })
        }
        val (main, _) = OrderTest.openOrders()
        val center = main.supportFragmentManager.fragments.filterIsInstance<MainOrderCenterFragment>().first()
        tap(center.viewBinding.tvCouponList)
        val coupons = TestSupport.routed(main, OrderCouponListFragment::class.java)
        // The first page holds 20 of the 29 coupons.
        waitFor { coupons.mAdapter.getDataCount() == 20 }
        assertEquals("SO202405010025", coupons.mAdapter.data[0].orderNo)
        // row(recycler, 0) lays the list out first, so the large scroll can reach the end and
        // trigger the next page.
        val recycler = TestSupport.refreshList(coupons.requireView())
        row(recycler, 0)
        recycler.scrollBy(0, 100000)
        // The second page adds 9: 20 + 9 = 29.
        waitFor { coupons.mAdapter.getDataCount() == 29 }
        assertEquals(listOf("SO202406050005", "SO202406070004", "SO202406080003", "SO202406100001"),
            coupons.mAdapter.data.takeLast(4).map { it.orderNo })
        // 29 distinct ids show that the cursor page repeated none of the first page's items.
        assertEquals(29, coupons.mAdapter.data.map { it.id }.toSet().size)
    }
}
