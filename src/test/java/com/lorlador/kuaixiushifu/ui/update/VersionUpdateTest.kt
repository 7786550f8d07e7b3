/*
 * Exercises VersionUtils update checks: the silent check that runs when MainActivity opens, and
 * the manual check from SettingActivity. nextUpdateScreen waits for any started activity, takes it
 * from the application shadow and returns it only if it targets VersionUpdateActivity, which the
 * test then builds from that intent. setUp resets the private requestTime and
 * isRequestCheckUpdate, then moves the clock forward so the throttle does not block the first
 * check, and later checks move the clock again. The tests edit the backend's version data to make
 * the update forced (minVersionCode 21) or to make the app already current (versionCode 20).
 */
package com.lorlador.kuaixiushifu.ui.update

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.ui.main.MainActivity
import com.lorlador.kuaixiushifu.ui.mine.setting.SettingActivity
import java.io.File
import java.time.Duration
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast

/** 版本更新：首页静默检查打开更新页，下载安装包并交给安装器；设置里检查更新：强制更新不能关，已是最新版本时提示 */
@RunWith(RobolectricTestRunner::class)
class VersionUpdateTest {
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        // 检查更新一秒内只发一次：静态的时间戳留在同一个 JVM 里，而每个测试的时钟从头开始
        VersionUtils::class.java.getDeclaredField("requestTime").apply { isAccessible = true }.setLong(VersionUtils, 0L)
        VersionUtils.isRequestCheckUpdate = false
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
    }

    private fun nextUpdateScreen(): Intent? {
        TestSupport.waitFor { app.peekNextStartedActivity() != null }
        // Returns null if the first started activity is something else; that intent is removed
        // from the queue either way.
        return app.nextStartedActivity.takeIf { it.component?.className == VersionUpdateActivity::class.java.name }
    }

    @Test
    fun silentCheckOpensUpdateThatDownloadsAndInstalls() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val update = Robolectric.buildActivity(VersionUpdateActivity::class.java, nextUpdateScreen()).setup()
        val screen = update.get()
        assertTrue(screen.viewBinding.tvMessage.text.contains("修复抢单倒计时"))
        // Cancel is visible, so this update can be closed.
        assertEquals(View.VISIBLE, screen.viewBinding.tvCancel.visibility)

        screen.viewBinding.tvOk.performClick()
        // The OK label turns to "点击安装" once the download is done.
        TestSupport.waitFor { screen.viewBinding.tvOk.text == "点击安装" }
        val install = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        val apk = File(com.lorlador.kuaixiushifu.util.StorageUtil.getDirPath("apk/"), "kuaixiu_shifu.apk")
        // Opening the downloaded file as a ZipFile and finding version.txt shows that the whole
        // package from the fake backend arrived.
        ZipFile(apk).use { assertTrue(it.getEntry("version.txt") != null) }

        // 一天内静默检查不再提示（flag 1）
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        // The false argument makes this a silent check; within the same day the test expects no
        // update screen.
        VersionUtils.checkUpdate(false)
        // The pause gives the check time to set isRequestCheckUpdate before the wait for it to
        // clear.
        Thread.sleep(500)
        TestSupport.waitFor { !VersionUtils.isRequestCheckUpdate }
        assertNull(app.nextStartedActivity)
        main.pause().stop().destroy()
    }

    @Test
    fun forcedUpdateCannotBeClosedAndLatestVersionIsSaid() {
        // minVersionCode 21 is what the test expects to make the update forced.
        TestSupport.withBackendState { it.data.getAsJsonObject("hall").getAsJsonObject("version").addProperty("minVersionCode", 21) }
        // 设置 → 检查更新
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        TestSupport.tap(settings.viewBinding.llCheckVersion)
        val update = Robolectric.buildActivity(VersionUpdateActivity::class.java, nextUpdateScreen()).setup()
        assertEquals(View.GONE, update.get().viewBinding.tvCancel.visibility)
        // A back key down event must not finish the forced update screen.
        update.get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(update.get().isFinishing)

        // 已是最新版本：手动检查时提示
        TestSupport.withBackendState { it.data.getAsJsonObject("hall").getAsJsonObject("version").addProperty("versionCode", 20) }
        // Moves the clock past the throttle again so the second manual check is sent.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        TestSupport.tap(settings.viewBinding.llCheckVersion)
        TestSupport.waitFor { ShadowToast.getTextOfLatestToast() == "已经是最新版本" }
        // No update screen should be queued when the app is already current.
        assertNull(app.nextStartedActivity)
    }
}
