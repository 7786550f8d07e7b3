package com.lorlador.kuaixiushifu.ui.agreement

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.model.UserAgreementModel
import com.lorlador.kuaixiushifu.ui.mine.accessory.MallTest
import com.lorlador.kuaixiushifu.util.StorageUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J51 合作协议：未签时看本人的协议模板，签名、上传，签名落到协议 PDF 上，之后协议算已签 */
@RunWith(RobolectricTestRunner::class)
class AgreementFragmentTest {

    private fun agreement(): UserAgreementModel = runBlocking { api.getUserAgreement() }.data!!

    private fun pdf() = File(StorageUtil.getDirPath("pdf") + "temp_shifu.pdf")

    /** 在签名板上划一笔 */
    private fun draw(pad: View) {
        val t = SystemClock.uptimeMillis()
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20f, 20f, 0))
        for (i in 1..10) pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 20f + i * 15, 20f + (i % 2) * 30, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 170f, 40f, 0))
    }

    @Test
    fun unsignedMasterSignsTheAgreement() {
        MallTest.login("13800000002")
        pdf().delete()
        val model = agreement()
        assertEquals("", model.path)
        val f = MallTest.router(AgreementFragment::class.java, model)
        assertEquals(View.VISIBLE, f.viewBinding.llSignBottom.visibility)
        // 模板按本人下载到本地，交给 PDF 视图
        waitFor { pdf().length() > 0 }
        assertEquals("%PDF", pdf().readBytes().copyOf(4).decodeToString())

        MallTest.click(f.viewBinding.tvSign)
        val sign = Robolectric.buildActivity(SignatureActivity::class.java, shadowOf(f.requireActivity()).nextStartedActivity).setup().get()
        // 空白的签名板不保存
        MallTest.click(sign.viewBinding.tvSaveSign)
        assertTrue(!sign.isFinishing)
        draw(sign.viewBinding.signaturePad)
        MallTest.click(sign.viewBinding.tvSaveSign)
        waitFor { sign.isFinishing }
        assertEquals("签名成功", ShadowToast.getTextOfLatestToast())

        // 签好的协议：存在后台，页面收起签名栏并换成它
        val path = agreement().path!!
        assertTrue(path.startsWith(System.getProperty("kx.host")!!) && path.endsWith(".pdf"))
        waitFor { f.viewBinding.llSignBottom.visibility == View.GONE }
        val signed = runBlocking { okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(path).build()).execute().body!!.bytes() }
        assertTrue(signed.decodeToString(0, 4) == "%PDF" && signed.decodeToString().contains("/Subtype /Image"))
        waitFor { pdf().length() == signed.size.toLong() }
    }
}
