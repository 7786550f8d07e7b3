/*
 * Tests the confirm-order screen that the service cart feeds. addToCart fills the backend cart
 * through the real API. openConfirm taps the cart button on ServiceListActivity and builds the
 * confirm activity from the intent that tap started. One test deletes a row, edits the amount and
 * creates a code, then checks the backend's qrCodes and serviceSales records and decodes the shown
 * QR image with ZXing. The other test checks totals, refused amounts and the empty cart.
 */
package com.lorlador.kuaixiushifu.ui.order.create

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** 确认服务单：服务车、删除一项、改收款金额，生成收款码并显示成二维码；合计与出错的路 */
@RunWith(RobolectricTestRunner::class)
class ConfirmServiceOrderActivityTest {

    @Before
    fun setUp() {
        // A fresh backend and login before each test, so carts and sales from one test never reach
        // the next.
        TestSupport.freshBackend()
        TestSupport.loginAs()
    }

    /**
     * runBlocking finishes every cart call before any activity is built. Each id is added with
     * count 1 and isDelete 0.
     */
    private fun addToCart(vararg ids: String) = runBlocking {
        for (id in ids) api.updateServiceCards(getRequestBody(mutableMapOf("serviceId" to id, "count" to 1, "isDelete" to 0)))
    }

    /** 从价目表的服务车按钮进确认页 */
    private fun openConfirm(): Pair<ServiceListActivity, ConfirmServiceOrderActivity> {
        val list = Robolectric.buildActivity(ServiceListActivity::class.java).setup().get()
        // A non-empty badge shows the list has loaded the cart count, so the cart button has
        // something to open.
        TestSupport.waitFor { list.viewBinding.tvShopCount.text.isNotEmpty() }
        TestSupport.tap(list.viewBinding.llShop)
        // Robolectric only records the intent the tap starts, so the confirm activity is built
        // from that recorded intent.
        val confirm = Robolectric.buildActivity(ConfirmServiceOrderActivity::class.java, TestSupport.nextStarted(list)).setup().get()
        // Rows exist only after the cart has loaded; until then the price and count fields are not
        // final.
        TestSupport.waitFor { confirm.viewBinding.recyclerView.adapter!!.itemCount > 0 }
        return list to confirm
    }

    private fun delete(confirm: ConfirmServiceOrderActivity, position: Int) {
        // position is the adapter row; its tvDelete removes that service from the cart.
        TestSupport.tap(TestSupport.row(confirm.viewBinding.recyclerView, position).findViewById(R.id.tvDelete))
    }

    @Test
    fun editedPriceMakesCollectionQrCode() {
        addToCart("SV02", "SV03")
        val (list, confirm) = openConfirm()
        val b = confirm.viewBinding
        assertEquals("服务：2个", b.tvServiceCount.text.toString())
        // 155.5 is the sum of both carted prices. Deleting row 1 leaves 120, so the remaining SV02
        // costs 120 and SV03 costs 35.5.
        assertEquals("155.5", b.etPrice.text.toString())

        delete(confirm, 1)
        TestSupport.waitFor { b.tvServiceCount.text.toString() == "服务：1个" }
        assertEquals("120", b.etPrice.text.toString())
        // 价目表收到 ServiceCartDeleteEvent：角标减一
        assertEquals("1", list.viewBinding.tvShopCount.text.toString())

        b.etPrice.setText("")
        TestSupport.tap(b.tvCreateCode)
        // An empty amount is refused on the device: a toast and no request, which the next tap
        // confirms by starting an activity only after a valid amount.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast())
        b.etPrice.setText("100")
        TestSupport.tap(b.tvCreateCode)
        val qrIntent = TestSupport.nextStarted(confirm)
        assertEquals(ServiceOrderQRCodeActivity::class.java.name, qrIntent.component!!.className)
        // Creating the code finishes both the confirm screen and the price list.
        assertTrue(confirm.isFinishing && list.isFinishing)
        // The url extra carries the sign that keys the backend's qrCodes record.
        val sign = qrIntent.getStringExtra("url")!!
        TestSupport.withBackendState { state ->
            val code = state.find("qrCodes", "sign", sign)
            assertEquals(4, code.get("qrCodeType").asInt)
            // The typed "100" is stored as "100.00". The sale lists only SV02, the service left
            // after the delete, and the cart is emptied.
            assertEquals("100.00", code.get("payAmount").asString)
            val sale = state.list("serviceSales").single().asJsonObject
            assertEquals("SV02", sale.getAsJsonArray("services").single().asJsonObject.get("serviceId").asString)
            assertEquals(0, state.list("serviceCarts").size())
        }

        val qr = Robolectric.buildActivity(ServiceOrderQRCodeActivity::class.java, qrIntent).setup().get()
        TestSupport.waitFor { qr.viewBinding.ivCode.drawable != null }
        // The drawable's pixels are read into an int array for ZXing. The decoded text must equal
        // the sign, so the image encodes the sign itself.
        val bitmap: Bitmap = (qr.viewBinding.ivCode.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        assertEquals(sign, read.text)
    }

    @Test
    fun cartTotalsAndRefusals() {
        addToCart("SV03", "SV04", "SV05")
        val (_, confirm) = openConfirm()
        val b = confirm.viewBinding
        // 35.5 + 199 + 15
        assertEquals("服务：3个", b.tvServiceCount.text.toString())
        assertEquals("249.5", b.etPrice.text.toString())

        // 认不出的金额不发出，同空金额一样提示
        b.etPrice.setText(".")
        TestSupport.tap(b.tvCreateCode)
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast())
        // 金额 0 发出，后台拒绝：等待框收起
        b.etPrice.setText("0")
        TestSupport.tap(b.tvCreateCode)
        TestSupport.waitFor { ShadowToast.getTextOfLatestToast() == "请输入收款金额" }
        // The latest dialog is the waiting dialog opened for the request; it must be closed after
        // the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        delete(confirm, 0)
        TestSupport.waitFor { b.tvServiceCount.text.toString() == "服务：2个" }
        // Deleting row 0 removed the 35.5 service: 199 + 15 = 214.
        assertEquals("214", b.etPrice.text.toString())
        delete(confirm, 0)
        TestSupport.waitFor { b.tvServiceCount.text.toString() == "服务：1个" }
        delete(confirm, 0)
        TestSupport.waitFor { b.tvServiceCount.text.toString() == "服务：0个" }
        // With zero services the tap only shows a toast. No activity starts and no sale is
        // recorded in the backend.
        TestSupport.tap(b.tvCreateCode)
        assertEquals("请添加服务", ShadowToast.getTextOfLatestToast())
        assertEquals(null, org.robolectric.Shadows.shadowOf(confirm).nextStartedActivity)
        TestSupport.withBackendState { assertEquals(0, it.list("serviceSales").size()) }
    }
}
