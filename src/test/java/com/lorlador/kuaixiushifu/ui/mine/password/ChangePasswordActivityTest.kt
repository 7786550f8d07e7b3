/*
 * Submits the change-password form four times in a fixed order. Each later step relies on the
 * backend state that the earlier steps left. submit fills all three fields and then taps confirm,
 * so each call replaces all earlier input. The local checks come first, then a wrong old password
 * that the backend refuses, then a real change that a login confirms.
 */
package com.lorlador.kuaixiushifu.ui.mine.password

import android.view.View
import com.lorlador.kuaixiushifu.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** 修改密码：三项校验、原密码错误被后台拒绝、改好后新密码能登录 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordActivityTest {

    @Test
    fun checksRefusalAndNewPasswordLogsIn() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        val b = activity.viewBinding

        fun submit(old: String, new: String, confirm: String) {
            b.etOldPwd.setText(old)
            b.etPwd.setText(new)
            b.etConfirmPwd.setText(confirm)
            TestSupport.tap(b.tvConfirm)
        }

        submit("", "", "")
        assertEquals("请输入原密码", b.tvOldPwdError.text.toString())
        assertEquals("请输入新密码", b.tvNewPwdError.text.toString())
        // With both new fields empty they do not differ, so only the two required-field errors
        // show and the confirm error stays hidden.
        assertEquals(View.GONE, b.tvConfirmPwdError.visibility)

        submit("123456", "654321", "654320")
        assertEquals(View.GONE, b.tvOldPwdError.visibility)
        assertEquals(View.GONE, b.tvNewPwdError.visibility)
        assertEquals("两次输入的密码不一致", b.tvConfirmPwdError.text.toString())

        submit("111111", "654321", "654321")
        // Waiting for the confirm button to be enabled again makes sure the refused request has
        // finished before the next submit.
        TestSupport.waitFor { ShadowToast.getTextOfLatestToast() == "原密码错误" && b.tvConfirm.isEnabled }
        assertFalse(activity.isFinishing)
        // The refusal leaves the stored password unchanged.
        assertEquals("123456", TestSupport.withBackendState { it.byId("accounts", 1).get("password").asString })

        submit("123456", "654321", "654321")
        TestSupport.waitFor { activity.isFinishing }
        // After the change the new password logs in, and the old password gets the same error as
        // any wrong password.
        assertEquals(0, TestSupport.loginResult("13800000001", "654321").code)
        assertEquals("账号或密码错误", TestSupport.loginResult("13800000001", "123456").message)
    }
}
