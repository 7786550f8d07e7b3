/*
 * Checks transfers between masters through a receipt code: account 2's sign is fetched from the
 * API, drawn as a QR PNG, picked from the album in CaptureActivity and decoded into
 * MasterTransferActivity, where paying moves balance between backend accounts. masterCodeOfLiMing
 * logs in as account 2 to get the sign, then clears the user so the test can log in again as the
 * payer. The main test steps through each screen by hand, replaying each captured intent into the
 * next built activity. Native graphics mode is needed so the bitmap really holds the pixels it is
 * given and can be decoded. refusals opens the transfer screen straight from the sign to check an
 * empty amount, an amount over the balance and a string that is not a receipt code.
 */
package com.lorlador.kuaixiushifu.ui.transfer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.cache.UserCache
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.ui.main.MainActivity
import com.lorlador.kuaixiushifu.ui.order.service.ServiceOrderFragment
import com.lorlador.kuaixiushifu.zxinglibrary.android.CaptureActivity
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * 扫码转账：接单大厅的扫一扫，相册里另一位师傅的大师码 → 转账页 → 两边余额都变；以及转账被拒的几种情况
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTransferTest {

    @Before
    fun setUp() {
        TestSupport.freshBackend()
    }

    /** 李明（2号师傅）在收款码页拿到的大师码 */
    private fun masterCodeOfLiMing(): String {
        TestSupport.loginAs("13800000002")
        // runBlocking waits for the suspend getReceiptCode call; data!! fails the test if the
        // response has no data.
        val sign = runBlocking { api.getReceiptCode(getRequestBody(mutableMapOf("qrCodeType" to 1))).data!!.sign }
        // Logs account 2 out again so the caller can log in as the payer.
        UserCache.setUser(null)
        return sign
    }

    /**
     * Reads an account straight from backend state, so balances are checked at the source, not on
     * screen.
     */
    private fun account(id: Int): JsonObject = TestSupport.withBackendState { it.byId("accounts", id) }

    private fun transferScreen(sign: String) =
        Robolectric.buildActivity(MasterTransferActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MasterTransferActivity::class.java).putExtra("sign", sign)).setup().get()

    private fun pay(activity: MasterTransferActivity, amount: String) {
        activity.findViewById<TextView>(R.id.etAmount).text = amount
        TestSupport.tap(activity.findViewById(R.id.tvConfirm))
        // The confirm dialog's OK is tapped only if a dialog is showing; an empty amount shows a
        // toast and no dialog, and an earlier closed dialog is skipped.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tvOk)?.performClick()
    }

    @Test
    fun albumImageOfAnotherMastersCode_transfersFromMyBalanceToHis() {
        val sign = masterCodeOfLiMing()
        TestSupport.loginAs()
        val matrix = QRCodeWriter().encode(sign, BarcodeFormat.QR_CODE, 300, 300)
        val image = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        // matrix[x, y] true means a dark module: -0x1000000 is opaque black ARGB and -1 is opaque
        // white.
        for (x in 0 until 300) for (y in 0 until 300) image.setPixel(x, y, if (matrix[x, y]) -0x1000000 else -1)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "code.png")
        file.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // 接单大厅的扫一扫（相机权限已给）
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val hall = main.get().supportFragmentManager.fragments.filterIsInstance<ServiceOrderFragment>().first()
        TestSupport.tap(hall.viewBinding.ivScan)
        val scan = shadowOf(main.get()).nextStartedActivity
        assertEquals(CaptureActivity::class.java.name, scan.component!!.className)
        // MainActivity is torn down once the scan intent is captured; later steps only need that
        // intent.
        main.pause().stop().destroy()

        val capture = Robolectric.buildActivity(CaptureActivity::class.java, scan).setup().get()
        TestSupport.tap(capture.findViewById(R.id.albumLayout))
        val pick = shadowOf(capture).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Returns the file URI as the ACTION_PICK result, as a gallery app would.
        shadowOf(capture).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        var next: Intent? = null
        TestSupport.waitFor {
            // nextStartedActivity removes each intent it returns, so polling skips any other
            // starts until MasterTransferActivity appears.
            next = shadowOf(capture).nextStartedActivity
            next?.component?.className == MasterTransferActivity::class.java.name
        }
        assertTrue(capture.isFinishing)

        val transfer = Robolectric.buildActivity(MasterTransferActivity::class.java, next).setup().get()
        val info = transfer.findViewById<TextView>(R.id.tvUserInfo)
        TestSupport.waitFor { info.text.contains("李明") }
        pay(transfer, "100.5")
        TestSupport.waitFor { transfer.isFinishing }
        assertEquals("转账成功", ShadowToast.getTextOfLatestToast())
        // The payer goes from 1280.50 to 1180.00 after paying 100.5, and the payee goes from 0.00
        // to 100.50.
        assertEquals("1180.00", account(1).get("amount").asString)
        assertEquals("100.50", account(2).get("amount").asString)
    }

    @Test
    fun refusals() {
        val sign = masterCodeOfLiMing()
        TestSupport.loginAs()
        val transfer = transferScreen(sign)
        TestSupport.waitFor { transfer.findViewById<TextView>(R.id.tvUserInfo).text.contains("李明") }
        // 没填金额：不发请求
        pay(transfer, "")
        // An empty amount is stopped on the screen before any request is sent.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast())
        // 超过余额：服务端拒绝，余额不动，页面留着
        pay(transfer, "5000")
        TestSupport.waitFor { ShadowToast.getTextOfLatestToast() == "余额不足" }
        assertFalse(transfer.isFinishing)
        assertEquals("1280.50", account(1).get("amount").asString)
        assertEquals("0.00", account(2).get("amount").asString)

        // 不是收款码：提示后关闭
        val notACode = transferScreen("https://example.com/hello")
        TestSupport.waitFor { notACode.isFinishing }
        assertEquals("无效的收款码", ShadowToast.getTextOfLatestToast())
    }
}
