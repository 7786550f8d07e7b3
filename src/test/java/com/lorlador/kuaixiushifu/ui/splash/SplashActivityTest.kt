/*
 * Launches SplashActivity three times in one test to check the privacy consent flow: cancel
 * finishes without storing consent, agree stores SPCache.isAgreeUserPrivacy and starts
 * LoginActivity, and a third launch goes to login without a dialog. The launches depend on each
 * other, because the stored flag carries from one to the next. setUp clears the cached user so
 * every launch starts logged out.
 */
package com.lorlador.kuaixiushifu.ui.splash

import android.content.ComponentName
import android.os.Looper
import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.cache.SPCache
import com.lorlador.kuaixiushifu.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** 启动：隐私政策弹窗，同意后进入登录页，之后启动不再弹窗 */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Before
    fun setUp() {
        com.lorlador.kuaixiushifu.cache.UserCache.setUser(null)
    }

    /**
     * Reads a button from the newest dialog, so it must run after the current launch's dialog is
     * showing.
     */
    private fun consentButton(id: Int): TextView =
        ShadowDialog.getLatestDialog().findViewById(id)

    @Test
    fun cancelFinishesAgreeOpensLoginAndIsRemembered() {
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Idling the main looper runs the posted work that shows the consent dialog.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        TestSupport.tap(consentButton(R.id.tvCancel))
        assertTrue(first.get().isFinishing)
        // Cancel leaves the consent flag unset, so the next launch shows the dialog again.
        assertFalse(SPCache.isAgreeUserPrivacy)

        val second = Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("同意", consentButton(R.id.tvOk).text.toString())
        TestSupport.tap(consentButton(R.id.tvOk))
        assertTrue(SPCache.isAgreeUserPrivacy)
        val next = shadowOf(second.get()).nextStartedActivity
        assertEquals(ComponentName(second.get(), LoginActivity::class.java), next.component)
        assertTrue(second.get().isFinishing)

        // 再次启动：不弹窗，直接进入登录页
        val dialogBefore = ShadowDialog.getLatestDialog()
        val third = Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Passes if no new dialog was created, or if the newest one is not showing.
        assertTrue(dialogBefore === ShadowDialog.getLatestDialog() || !ShadowDialog.getLatestDialog().isShowing)
        assertEquals(LoginActivity::class.java.name, shadowOf(third.get()).nextStartedActivity.component?.className)
    }
}
