/*
 * Drives the app under Robolectric with native graphics through splash, the consent dialog, login
 * and every main tab. For each screen it saves a numbered PNG and a text dump. tour resets the
 * backend and sequences the steps. next builds whichever activity the previous screen started, and
 * shot renders a view and records what it shows. Files take their order prefix from count, so the
 * numbering follows the order of shot calls.
 */
package com.lorlador.kuaixiushifu

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.ui.login.LoginActivity
import com.lorlador.kuaixiushifu.ui.main.MainActivity
import com.lorlador.kuaixiushifu.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * 启动命令（README）：从清单里的启动页开始运行应用，连本机的替代后台，
 * 把到达的每个画面存成 PNG，并把画面上的文字写进同名 .txt（target/screens/）。
 * 不在默认测试集里：mvn -B test -Dtest=StartAppTour -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTour {

    /**
     * Relative to the working directory, and created when the test instance is constructed.
     */
    private val out = File("target/screens").apply { mkdirs() }
    /**
     * Incremented before formatting, so the first screen gets prefix 01.
     */
    private var count = 0

    private fun shot(name: String, root: View) {
        // The condition is already true, so this only drains the main looper once before drawing.
        TestSupport.waitFor { true }
        // A view that has not been laid out reports 0, so a 1080x1920 canvas is used instead.
        val w = if (root.width > 0) root.width else 1080
        val h = if (root.height > 0) root.height else 1920
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        root.draw(Canvas(bitmap))
        // For example, the third shot named login becomes 03-login.
        val base = "%02d-%s".format(++count, name)
        FileOutputStream(File(out, "$base.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val lines = TestSupport.texts(root).filter { it.isNotBlank() }.map { it.trim() }
        File(out, "$base.txt").writeText(lines.joinToString("\n") + "\n")
        // The console summary is cut to 300 characters, while the .txt file keeps every line.
        println("screen $base: ${lines.joinToString(" | ").take(300)}")
    }

    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // The started intent may be recorded on the activity's shadow or on the application's, and
        // the activity is checked first. Reading it consumes it.
        val intent = shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun tour() {
        TestSupport.freshBackend()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The consent dialog appears asynchronously, so the test pumps the looper until it exists.
        TestSupport.waitFor { ShadowDialog.getLatestDialog() != null }
        val consent = ShadowDialog.getLatestDialog()
        shot("consent", consent.window!!.decorView)
        TestSupport.tap(consent.findViewById(R.id.tvOk))

        val login = next(splash, LoginActivity::class.java)
        shot("login", login.window.decorView)
        TestSupport.tap(login.viewBinding.ivCheck)
        login.viewBinding.etPhone.setText(TestSupport.MASTER_PHONE)
        login.viewBinding.etPwd.setText(TestSupport.PASSWORD)
        TestSupport.tap(login.viewBinding.tvLogin)
        // peek does not consume the intent, so next() can still take it.
        TestSupport.waitFor { shadowOf(login).peekNextStartedActivity() != null }

        val main = next(login, MainActivity::class.java)
        // Takes one screenshot per entry in main_tab_titles, with index i selecting the tab.
        val titles = main.resources.getStringArray(R.array.main_tab_titles)
        titles.forEachIndexed { i, title ->
            main.viewBinding.tabLayout.currentTab = i
            // The real sleep gives asynchronous tab content time to arrive, and the idle inside
            // shot then delivers the results.
            Thread.sleep(1000)
            shot("main-$i-$title", main.window.decorView)
        }
    }
}
