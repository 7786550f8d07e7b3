/*
 * Walks through the agreement gate. With the first hall master's agreementPath blanked, going
 * online prompts for signing and routes to AgreementFragment, which downloads the template to a
 * local PDF. SignatureActivity uploads a drawn signature, after which the backend holds a signed
 * PDF and going online updates the account. The helpers read the agreement through api, name the
 * local file, draw a stroke, tap online with real touch events and confirm dialogs by message.
 */
package com.lorlador.kuaixiushifu.ui.agreement

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.model.UserAgreementModel
import com.lorlador.kuaixiushifu.ui.order.service.ServiceOrderFragment
import com.lorlador.kuaixiushifu.ui.vip.VipTest
import com.lorlador.kuaixiushifu.util.StorageUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** 合作协议：上线时被要求先签；看本人的协议模板，签名、上传，签名落到协议 PDF 上，之后协议算已签、能上线 */
@RunWith(RobolectricTestRunner::class)
class AgreementFragmentTest {

    /**
     * Uses the app's api with the cached login; data!! throws if the reply has no data.
     */
    private fun agreement(): UserAgreementModel = runBlocking { api.getUserAgreement() }.data!!

    /**
     * The test deletes this file first, so a non-empty file later shows that a new download
     * happened.
     */
    private fun pdf() = File(StorageUtil.getDirPath("pdf") + "temp_shifu.pdf")

    /** 在签名板上划一笔 */
    private fun draw(pad: View) {
        // Every event shares down time t, and the move events step 20 ms apart.
        val t = SystemClock.uptimeMillis()
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20f, 20f, 0))
        // Zig-zag stroke: x goes from 35 to 170 in 15-pixel steps while y alternates, e.g. i=1
        // gives (35,50) and i=2 gives (50,20).
        for (i in 1..10) pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 20f + i * 15, 20f + (i % 2) * 30, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 170f, 40f, 0))
    }

    /** 点一下接单大厅的“上线” */
    private fun goOnline(hall: ServiceOrderFragment) {
        // 防连点：上次点击 500ms 之后
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val t = SystemClock.uptimeMillis()
        // Sends real DOWN and UP events 50 ms apart instead of performClick, so the button's own
        // touch handling runs.
        hall.viewBinding.rdoOnline.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        hall.viewBinding.rdoOnline.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    /** 等弹出写着 message 的对话框，点它的确定 */
    private fun confirm(message: String) {
        // Only a showing dialog whose message matches exactly counts, so earlier dialogs that were
        // dismissed are ignored.
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tvMessage)?.text == message }
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvOk))
    }

    @Test
    fun unsignedMasterSignsAtTheOnlineGateThenGoesOnline() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        // An empty agreementPath makes the hall stop this master at the agreement check.
        TestSupport.withBackendState { it.data.getAsJsonObject("hall").getAsJsonArray("masters")[0].asJsonObject.addProperty("agreementPath", "") }
        pdf().delete()
        val main = VipTest.main()
        val hall = main.supportFragmentManager.fragments.filterIsInstance<ServiceOrderFragment>().first()
        // 大厅过 500ms 才取首页数据
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { hall.viewBinding.tvServiceType.text.isNotEmpty() }
        goOnline(hall)
        confirm("您好，您还未签署合作协议。请先签署!")
        // routed skips any other screen started in the meantime.
        val f = TestSupport.routed(main, AgreementFragment::class.java)
        assertEquals(View.VISIBLE, f.viewBinding.llSignBottom.visibility)
        // 模板按本人下载到本地，交给 PDF 视图（本机 PDF 的原生渲染库加载不了，页面照样打开）
        waitFor { pdf().length() > 0 }
        // The downloaded file begins with the PDF header bytes.
        assertEquals("%PDF", pdf().readBytes().copyOf(4).decodeToString())

        TestSupport.tap(f.viewBinding.tvSign)
        val sign = Robolectric.buildActivity(SignatureActivity::class.java, shadowOf(f.requireActivity()).nextStartedActivity).setup().get()
        // 空白的签名板不保存
        TestSupport.tap(sign.viewBinding.tvSaveSign)
        // With a blank pad, save leaves the page open.
        assertTrue(!sign.isFinishing)
        draw(sign.viewBinding.signaturePad)
        TestSupport.tap(sign.viewBinding.tvSaveSign)
        waitFor { sign.isFinishing }
        assertEquals("签名成功", ShadowToast.getTextOfLatestToast())

        // 签好的协议：存在后台，页面收起签名栏并换成它
        val path = agreement().path!!
        // The signed file is served by the local backend whose host is in the kx.host property.
        assertTrue(path.startsWith(System.getProperty("kx.host")!!) && path.endsWith(".pdf"))
        waitFor { f.viewBinding.llSignBottom.visibility == View.GONE }
        // Fetches the signed PDF straight from the backend, outside the app's client.
        val signed = runBlocking { okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(path).build()).execute().body!!.bytes() }
        // An image XObject shows the signature was embedded in the PDF.
        assertTrue(signed.decodeToString(0, 4) == "%PDF" && signed.decodeToString().contains("/Subtype /Image"))
        // The page replaces its local copy with the signed file, so the sizes end up equal.
        waitFor { pdf().length() == signed.size.toLong() }

        // 协议算签了：大厅的门槛都过了，上线
        goOnline(hall)
        confirm("您即将上班接单咯！")
        // Reads the backend state under its lock, polling until account 1's onlineState is 1.
        waitFor { TestSupport.withBackendState { it.find("accounts", "id", 1)["onlineState"].asInt } == 1 }
    }
}
