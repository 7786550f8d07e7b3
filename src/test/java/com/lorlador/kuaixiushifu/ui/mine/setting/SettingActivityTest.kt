/*
 * Taps every row of the settings screen and checks which screen, dial intent or web URL it starts.
 * It then reads the version text of the about screen and deletes the account. Each tap is followed
 * by nextStarted, so the started intents are used up one at a time and none carries over into the
 * next check. Deletion runs last because it removes account 1 from the backend and ends at the
 * login screen.
 */
package com.lorlador.kuaixiushifu.ui.mine.setting

import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** 设置：每一行到它的页面或动作；关于我们；注销账号后回登录页且不能再登录 */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Test
    fun rowsAboutAndDeleteAccount() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val b = activity.viewBinding
        // The targets are written without the package prefix, and the loop adds
        // com.lorlador.kuaixiushifu. before comparing them with screenOf.
        val rows = listOf(
            b.llAccessoryUseAnalysis to "ui.mine.analysis.UseAnalysisActivity",
            b.llAddressManage to "ui.address.AddressManageActivity",
            b.llChangePassword to "ui.mine.password.ChangePasswordActivity",
            b.llAboutUs to "ui.mine.setting.AboutActivity",
            b.llSignIn to "ui.agreement.AgreementFragment"
        )
        for ((row, screen) in rows) {
            TestSupport.tap(row)
            assertEquals("com.lorlador.kuaixiushifu.$screen", TestSupport.screenOf(TestSupport.nextStarted(activity)))
        }
        TestSupport.tap(b.llContactService)
        assertEquals("tel:4000000000", TestSupport.nextStarted(activity).dataString)
        // These three rows start screens that differ only in their url extra, which must equal the
        // matching HttpUrl constant.
        for ((row, url) in listOf(
            b.llThirdSdk to HttpUrl.WEB_THIRD_SDK, b.llUserProtocol to HttpUrl.WEB_USER_PROTOCl,
            b.llPrivatePolicy to HttpUrl.WEB_PRIVATE_POLICY
        )) {
            TestSupport.tap(row)
            assertEquals(url, TestSupport.nextStarted(activity).getStringExtra("url"))
        }

        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("当前版本：V1.1.9", about.viewBinding.tvVersion.text.toString())

        // 注销：确认后账号删除，回到登录页
        TestSupport.tap(b.llAccountRemove)
        // Only tvOk in the confirmation dialog goes on to delete the account.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvOk).performClick()
        // peekNextStartedActivity leaves the intent in the queue, and the null-safe chain keeps
        // polling until some activity has been started.
        TestSupport.waitFor { shadowOf(activity.application).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertNull(TestSupport.withBackendState { it.byId("accounts", 1) })
        // The deleted account's old password now fails in the same way as a wrong password.
        assertEquals("账号或密码错误", TestSupport.loginResult("13800000001", "123456").message)
    }
}
