/*
 * Walks the registration form opened from the login toolbar's right button against the fake
 * backend, checks that a wrong SMS code is refused, and checks that the right code creates an
 * account that can log in. The captcha answer is read from backend state by the view model's
 * private imageSign, and the SMS code by phone. The steps follow the order the form needs: the
 * image code before sending the SMS, then the region dialog, the ID number, the agreement row and
 * the front ID photo upload, and only then register.
 */
package com.lorlador.kuaixiushifu.ui.register

import android.view.View
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.cache.UserCache
import com.lorlador.kuaixiushifu.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** 注册：从登录页进入，图形验证码、短信验证码、地区、证件照，注册后可登录 */
@RunWith(RobolectricTestRunner::class)
class RegisterFragmentTest {

    @Test
    fun registersFromTheLoginScreenAndTheNewAccountLogsIn() {
        val backend = TestSupport.freshBackend()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        TestSupport.tap(login.viewBinding.toolbar.findViewById<View>(com.lorlador.kuaixiushifu.R.id.tvRight))
        val fragment = TestSupport.routed(login, RegisterFragment::class.java)
        val b = fragment.viewBinding
        val phone = "13900000009"
        // 表单没填完，注册按钮不可点
        assertFalse(b.tvRegister.isEnabled)

        b.etUsername.setText("王师傅")
        b.etPhone.setText(phone)
        // Reflection reads the private sign the view model got with its captcha; the backend keys
        // the captcha answer by that sign.
        val sign = RegisterViewModel::class.java.getDeclaredField("imageSign")
            .apply { isAccessible = true }.get(fragment.viewModel) as String
        b.etImageCode.setText(backend.state().captchaCode(sign))
        TestSupport.tap(b.tvSendSmsCode)
        TestSupport.waitFor { ShadowToast.getTextOfLatestToast() == "验证码发送成功" }

        // This code is not the one the backend issued, so the first register attempt below is
        // refused.
        b.etSmsCode.setText("000000")
        TestSupport.tap(b.tvAddress)
        TestSupport.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Confirms the region picker with its current selection.
        TestSupport.tapText(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        assertTrue(b.tvAddress.text.toString().startsWith("上海市"))
        b.etIdNumber.setText("310101199001011234")
        TestSupport.tap(b.llProtocol)

        TestSupport.tap(b.relIdImageFront)
        TestSupport.pickImage("front.png")
        // Waits up to 20000 ms until the preview has a drawable and the private idFrontUrl is
        // non-empty, which the test takes as the upload having returned.
        TestSupport.waitFor(20000) { b.ivIdImageFront.drawable != null && fragment.javaClass.getDeclaredField("idFrontUrl").let { it.isAccessible = true; (it.get(fragment) as String).isNotEmpty() } }

        // 短信验证码错误
        TestSupport.tap(b.tvRegister)
        TestSupport.waitFor { ShadowToast.getTextOfLatestToast() == "短信验证码错误" }

        b.etSmsCode.setText(backend.state().smsCode(phone))
        TestSupport.tap(b.tvRegister)
        // The register screen finishing marks success.
        TestSupport.waitFor { fragment.requireActivity().isFinishing }

        // 初始密码为手机号后六位
        val result = TestSupport.loginResult(phone, phone.takeLast(6))
        assertEquals(0, result.code)
        assertEquals(phone, result.data!!.account.phone)
        // Clears the cached user so later tests do not start logged in.
        UserCache.setUser(null)
    }
}
