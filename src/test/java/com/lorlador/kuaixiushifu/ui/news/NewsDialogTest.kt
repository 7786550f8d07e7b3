/*
 * Runs the home screen's ad pop-up end to end on Robolectric. openMain builds MainActivity and
 * waits until SPCache holds a show count for ad 101 and the main looper is idle. The test then
 * finds the dialog fragment by its tag. On the first opening it taps the one carousel page,
 * expects a WebViewActivity intent for the news URL, and closes the pop-up. The second and third
 * openings check that the stored count stops at 2 and that no dialog appears. Each controller goes
 * into opened so tearDown can destroy it.
 */
package com.lorlador.kuaixiushifu.ui.news

import androidx.viewpager.widget.ViewPager
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.cache.SPCache
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.ui.main.MainActivity
import com.lorlador.kuaixiushifu.ui.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** 首页广告弹窗：接单大厅取 1 号广告位，弹出轮播，点开站内新闻页；每条广告按 times 限定弹出次数 */
@RunWith(RobolectricTestRunner::class)
class NewsDialogTest {

    /**
     * Every controller built here, including the one built without openMain, so tearDown can take
     * each through pause, stop and destroy in that order.
     */
    private val opened = mutableListOf<ActivityController<MainActivity>>()

    /** 关掉首页，大厅不再收 EventBus 的消息 */
    @After
    fun tearDown() = opened.forEach { it.pause().stop().destroy() }

    private fun openMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened.add(it) }.get()
        // Returns only when the show count for ad 101 is above zero and the main looper has
        // nothing pending. On the third opening the count is already 2, so this would not wait for
        // a new pop-up decision.
        TestSupport.waitFor { SPCache.getAdShowCount(101) > 0 && shadowOf(android.os.Looper.getMainLooper()).isIdle }
        return main
    }

    /**
     * Null when no fragment carries the tag. Later steps use that to tell that the pop-up closed
     * or never appeared.
     */
    private fun dialog(main: MainActivity) =
        main.supportFragmentManager.findFragmentByTag("NewsDialogFragment") as NewsDialogFragment?

    @Test
    fun newsPopUpOpensItsPageAndStopsAfterItsShowLimit() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        val main = openMain()
        TestSupport.waitFor { dialog(main)?.dialog?.isShowing == true }
        val news = dialog(main)!!
        // 弹窗不是一条窄条：广告卡片宽过半屏
        assertTrue(news.viewBinding.cardView.width > main.window.decorView.width / 2)
        // 轮播只有这一条广告，点它打开 news?id=4
        val pager = news.viewBinding.banner.getChildAt(0) as ViewPager
        // The banner's first child is its ViewPager. Waiting for exactly one page matches the
        // single ad served for this slot.
        TestSupport.waitFor { pager.childCount == 1 }
        pager.getChildAt(0).performClick()
        // nextStartedActivity removes the intent from the queue, so it can be read only once.
        val page = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertEquals(HttpUrl.host + "api/news/news?id=4", page.getStringExtra("url"))
        TestSupport.tap(news.viewBinding.ivClose)
        TestSupport.waitFor { dialog(main) == null }

        // times = 2：第二次打开首页还弹，第三次不再弹
        val second = openMain()
        TestSupport.waitFor { dialog(second) != null }
        assertEquals(2L, SPCache.getAdShowCount(101))
        // Built without openMain. The test waits for any fragment, then sleeps one second of real
        // time and calls waitFor with a condition that is already true, so a late pop-up would
        // have a chance to appear before its absence is asserted.
        val third = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened.add(it) }.get()
        TestSupport.waitFor { third.supportFragmentManager.fragments.isNotEmpty() }
        Thread.sleep(1000)
        TestSupport.waitFor { true }
        assertTrue(dialog(third) == null)
        // Still 2 after the third opening: the ad was neither shown nor counted again.
        assertEquals(2L, SPCache.getAdShowCount(101))
    }
}
