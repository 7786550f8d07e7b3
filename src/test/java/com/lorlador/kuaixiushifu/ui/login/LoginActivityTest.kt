/*
 * Tests password login and the expired-session path. tapLogin fills both fields, clears earlier
 * toasts, taps login and waits for either a toast or a started activity, then returns the toast
 * text, or null if there was none. The first test steps through each validation in order before a
 * correct login opens the main activity. The second replaces the cached token and expects the app
 * to send the user back to the login page with a message.
 */
package com.lorlador.kuaixiushifu.ui.login

import android.content.Intent
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.cache.UserCache
import com.lorlador.kuaixiushifu.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** 密码登录；登录失效回到登录页 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Before
    fun setUp() {
        TestSupport.freshBackend()
    }

    private fun tapLogin(login: LoginActivity, phone: String, pwd: String): String? {
        login.viewBinding.etPhone.setText(phone)
        login.viewBinding.etPwd.setText(pwd)
        // Resetting stops a toast from a previous attempt from ending the wait or being returned.
        ShadowToast.reset()
        TestSupport.tap(login.viewBinding.tvLogin)
        // peek leaves the started intent in place for the test to read afterwards.
        TestSupport.waitFor { ShadowToast.getLatestToast() != null || shadowOf(login).peekNextStartedActivity() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun checksInOrderThenLogsInToMain() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The agreement check runs before any field check, so blank fields still get the agreement
        // message.
        assertEquals("登录需勾选同意协议政策选项", tapLogin(login, "", ""))
        TestSupport.tap(login.viewBinding.ivCheck)
        assertEquals("请输入手机号", tapLogin(login, "", ""))
        assertEquals("请输入正确的手机号", tapLogin(login, "12800000001", "123456"))
        assertEquals("请输入密码", tapLogin(login, TestSupport.MASTER_PHONE, ""))
        assertEquals("账号或密码错误", tapLogin(login, TestSupport.MASTER_PHONE, "654321"))
        // None of the failed attempts started an activity.
        assertNull(shadowOf(login).nextStartedActivity)

        // A successful login shows no toast, so the result is null.
        assertNull(tapLogin(login, TestSupport.MASTER_PHONE, TestSupport.PASSWORD))
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        assertTrue(UserCache.isLogin())
        assertTrue(login.isFinishing)
    }

    @Test
    fun expiredSessionReturnsToLoginWithTheMessage() {
        TestSupport.loginAs()
        // A token the backend does not accept makes MainActivity's loading end in the
        // expired-session handling.
        UserCache.user = UserCache.user.apply { token = "expired" }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The login intent is read from App.instance's shadow, because it is started from the
        // application rather than from an activity.
        TestSupport.waitFor { shadowOf(App.instance).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(App.instance).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        assertEquals("登录已过期，请重新登录", intent.getStringExtra(LoginActivity.PARAM_MSG))
        assertTrue(!UserCache.isLogin())
    }
}
