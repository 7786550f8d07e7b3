/*
 * Tests real-name certification. A certified account sees read-only data; an uncertified one fills
 * the form, uploads three photos and lands in review; and an account with a blank profile trips
 * each form check in turn. photo picks a gallery image and waits until this upload's dialogs have
 * closed. commit clears toasts, taps submit, and returns either the latest toast or an empty
 * string once the review panel shows. Assertions then read the isRealName flag of account 2 and
 * the certification records appended in backend state.
 */
package com.lorlador.kuaixiushifu.ui.auth

import android.os.Looper
import android.view.View
import com.github.gzuliyujiang.wheelpicker.LinkagePicker
import com.github.gzuliyujiang.wheelpicker.SexPicker
import com.google.gson.JsonObject
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.databinding.FragmentAuthBinding
import com.lorlador.kuaixiushifu.ui.vip.VipTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** 实名认证：已认证的只读；未认证的填表（地区、性别选择器，三张照片上传）提交后进入审核；表单按顺序检查 */
@RunWith(RobolectricTestRunner::class)
class AuthFragmentTest {

    private fun account(): JsonObject = TestSupport.withBackendState { it.find("accounts", "id", 2) }

    private fun records() = TestSupport.withBackendState { state ->
        state.data.getAsJsonObject("vip").getAsJsonArray("certifications").map { it.asJsonObject }
    }

    /** 点一张照片，从相册选一张，等它传完（选图库自己防连点 600ms） */
    private fun photo(view: View) {
        // Advancing the main looper before the tap keeps back-to-back photo taps from being
        // swallowed by the picker's double-tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Snapshot of the dialogs already shown, so the wait below looks only at dialogs opened by
        // this upload.
        val before = ShadowDialog.getShownDialogs().toSet()
        TestSupport.tap(view)
        TestSupport.pickImage()
        // 上传时的进度框关了
        waitFor { ShadowDialog.getShownDialogs().filter { it !in before }.none { it.isShowing } }
    }

    /** 提交，返回提示 */
    private fun commit(b: FragmentAuthBinding): String {
        // Resetting first stops a toast left from an earlier commit from ending the wait or being
        // returned.
        ShadowToast.reset()
        TestSupport.tap(b.tvCommit)
        waitFor { ShadowToast.getTextOfLatestToast() != null || b.clAuthReview.visibility == View.VISIBLE }
        // An empty string means no toast appeared: the form went through to review.
        return ShadowToast.getTextOfLatestToast() ?: ""
    }

    @Test
    fun certifiedIsReadOnlyUncertifiedSubmitsForReview() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        val done = TestSupport.route(AuthFragment::class.java).viewBinding
        // The profile loads asynchronously, so the wait needs both the name field and the city
        // text to be filled.
        waitFor { done.etName.text.toString() == "张建国" && done.tvCity.text == "上海市徐汇区" }
        assertEquals(listOf("男", "310104198503120032"), listOf(done.tvSex.text.toString(), done.etIdNumber.text.toString()))
        assertFalse(done.etName.isEnabled)
        // A certified account hides the submit bar entirely.
        assertEquals(View.GONE, done.relCommit.visibility)

        TestSupport.freshBackend()
        TestSupport.loginAs("13800000002")
        // “我的”页点名字
        val f = VipTest.fromMine(AuthFragment::class.java) { it.llUserName }
        val b = f.viewBinding
        // 注册时填的姓名、性别、地区带出来
        waitFor { b.etName.text.toString() == "李明" && b.tvCity.text == "上海市长宁区" }
        assertEquals(View.VISIBLE, b.relCommit.visibility)
        b.etIdNumber.setText("31010519900101123X")
        photo(b.ivIdFront)
        photo(b.ivIdBack)
        photo(b.ivBusinessLicence)
        // An empty result means the submission raised no toast.
        assertEquals("", commit(b))
        assertEquals(View.VISIBLE, b.clAuthReview.visibility)
        assertEquals(View.GONE, b.relCommit.visibility)

        val a = account()
        assertEquals(1, a["isRealName"].asInt)
        val r = records().last()
        // The record stores the area as a code, while tvCity shows the city text.
        assertEquals(listOf("李明", "31010519900101123X", "310105", "1"),
            listOf("realName", "idCardNo", "area", "status").map { r[it].asString })
        val host = System.getProperty("kx.host")!!
        // Each photo field holds a URL starting with the kx.host property, so all three uploads
        // reached the backend.
        assertTrue(listOf("idCardFront", "idCardBackend", "yyzz").all { r[it].asString.startsWith(host) })
        // 刷新审核状态：仍在审核中
        TestSupport.tap(b.tvRefreshAuthReview)
        // After a refresh the review panel is still shown.
        waitFor { b.clAuthReview.visibility == View.VISIBLE }
    }

    @Test
    fun formChecksInOrder() {
        TestSupport.freshBackend()
        TestSupport.loginAs("13800000002")
        TestSupport.withBackendState {
            // Blanking province, name and sex makes the form open empty, so every check can fire.
            account().apply { addProperty("province", 0); addProperty("name", ""); addProperty("sex", 0) }
        }
        val f = TestSupport.route(AuthFragment::class.java)
        val b = f.viewBinding
        waitFor { b.relCommit.visibility == View.VISIBLE }

        // Each commit reports only the first failing check, in this order: city, name, sex, ID
        // number, then the three photos.
        assertEquals("请选择所在城市", commit(b))
        TestSupport.tap(b.relSelectCity)
        waitFor { ShadowDialog.getLatestDialog() is LinkagePicker }
        // Confirming the picker with its default selection fills the district asserted next.
        TestSupport.tap((ShadowDialog.getLatestDialog() as LinkagePicker).okView)
        assertEquals("上海市闵行区", b.tvCity.text.toString())

        assertEquals("请输入姓名", commit(b))
        b.etName.setText("王五")
        assertEquals("请选择性别", commit(b))
        TestSupport.tap(b.llSex)
        (ShadowDialog.getLatestDialog() as SexPicker).apply { wheelView.value = 1 }.okView.performClick()
        assertEquals("女", b.tvSex.text.toString())

        assertEquals("请输入身份证号码", commit(b))
        // The client accepts 12345 and moves on to the photo checks; the format is only rejected
        // after the form is submitted.
        b.etIdNumber.setText("12345")
        assertEquals("请上传身份证正面照片", commit(b))
        photo(b.ivIdFront)
        assertEquals("请上传身份证背面照片", commit(b))
        photo(b.ivIdBack)
        assertEquals("请上传营业执照照片", commit(b))
        photo(b.ivBusinessLicence)
        // 后台再查身份证号的格式
        assertEquals("身份证号码格式不正确", commit(b))
        // After the rejected submit the account stays uncertified.
        assertEquals(0, account()["isRealName"].asInt)
        assertEquals(1, records().size)
    }
}
