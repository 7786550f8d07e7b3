/*
 * Drives the order hall tab of MainActivity under Robolectric against the fake backend from
 * TestSupport, checking where each banner page leads, the device report, the account status and
 * the home data shown for each master type. Each test logs in, may edit backend state, then calls
 * openHall, which builds MainActivity, waits for ServiceOrderFragment and advances the main looper
 * past the delayed account and home-data fetch. Every controller openHall builds is kept in
 * opened, so tearDown can pause, stop and destroy it. master reads one master record from the
 * backend's hall data by accountId.
 */
package com.lorlador.kuaixiushifu.ui.order.service

import android.os.Looper
import android.provider.Settings
import java.time.Duration
import android.view.View
import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import androidx.viewpager.widget.ViewPager
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.ui.invite.InviteFriendActivity
import com.lorlador.kuaixiushifu.ui.login.LoginActivity
import com.lorlador.kuaixiushifu.ui.main.MainActivity
import com.lorlador.kuaixiushifu.ui.mine.accessory.detail.AccessoryDetailFragment
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import com.lorlador.kuaixiushifu.ui.webview.WebViewActivity
import com.youth.banner.Banner
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** 接单大厅首页：轮播及各类链接的去向、设备信息上报、账号状态、首页数据（认证条、接单类型、兼职头部） */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1280dp")
class OrderHallTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own backend and
     * earlier state edits do not carry over.
     */
    private val backend = TestSupport.freshBackend()
    /**
     * The application shadow sees activities started from any context in the app, not only from
     * one activity.
     */
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * Finds the master in hall.masters by accountId; first throws if no master has that id, so the
     * test fails at the lookup.
     */
    private fun master(id: Int) = backend.state().data.getAsJsonObject("hall").getAsJsonArray("masters")
        .map { it.asJsonObject }.first { it.get("accountId").asInt == id }

    /**
     * Holds every MainActivity controller openHall creates, so tearDown can close each one even
     * when an assertion fails midway.
     */
    private val opened = mutableListOf<ActivityController<MainActivity>>()

    /** 关掉首页，大厅不再收 EventBus 的消息 */
    @After
    fun tearDown() = opened.forEach { it.pause().stop().destroy() }

    private fun openHall(): Pair<MainActivity, ServiceOrderFragment> {
        // setup() runs create, start and resume, so the fragment transaction can run before the
        // wait below.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened.add(it) }.get()
        TestSupport.waitFor { main.supportFragmentManager.fragments.any { it is ServiceOrderFragment } }
        // 账号状态和首页数据在打开半秒后才取
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // By this point the 600 ms idle has passed the half-second delay, so the status and
        // home-data requests have already been sent.
        return main to main.supportFragmentManager.fragments.filterIsInstance<ServiceOrderFragment>().first()
    }

    /** 点轮播的第 n 页 */
    private fun tapBanner(banner: Banner, n: Int) {
        // Pages are chosen by index on the banner's first child, taken to be its ViewPager, rather
        // than by swiping.
        val pager = banner.getChildAt(0) as ViewPager
        // With smoothScroll false the pager jumps at once, so scrollX lands on the chosen page's
        // left edge.
        pager.setCurrentItem(n, false)
        // Polls in 50 ms looper steps until some child sits at scrollX and has a width; before
        // layout every child has width 0, and a click on it would do nothing.
        TestSupport.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            (0 until pager.childCount).any { pager.getChildAt(it).left == pager.scrollX && pager.getChildAt(it).width > 0 }
        }
        (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX }.performClick()
    }

    @Test
    fun fullTimeMasterSeesBannersThatRouteByLinkKind() {
        TestSupport.loginAs()
        // The online state is set in the backend before opening, so the switch checked below can
        // only show it if the hall reads it from the backend.
        TestSupport.withBackendState { it.byId("accounts", 1).addProperty("onlineState", 1) }
        // 设备标识（DeviceUtil 从 Settings.System 读 android_id）
        Settings.System.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2a9c0d1e3b4a67")
        val (main, hall) = openHall()
        val b = hall.viewBinding
        TestSupport.waitFor { b.tvServiceType.text == "接单类型：全职" && b.banner.visibility == View.VISIBLE }
        // 在线状态以后台为准
        TestSupport.waitFor { b.tvOnline.text.toString() == "下线休息" && b.rdoOnline.isChecked }
        assertEquals(View.GONE, b.llAuth.visibility)
        // 设备信息记在后台
        TestSupport.waitFor { TestSupport.withBackendState { master(1).getAsJsonArray("devices").size() == 1 } }

        // invite：取邀请链接，打开邀请好友
        tapBanner(b.banner, 0)
        val invite = TestSupport.nextStarted(main)
        assertEquals(InviteFriendActivity::class.java.name, invite.component?.className)
        // The invite link carries the logged-in master's inviter code from the backend.
        assertEquals(HttpUrl.host + "h5/invite?inviter=RM00001", invite.getStringExtra("url"))
        // goods?id=：商品详情
        tapBanner(b.banner, 2)
        val goods = TestSupport.nextStarted(main)
        assertEquals(RouterActivity::class.java.name, goods.component?.className)
        assertEquals(AccessoryDetailFragment::class.java, goods.getSerializableExtra(RouterActivity.FRAGMENT_CLASS))
        // Fragment args are an array holding one Long, the id taken from the goods?id= link.
        assertArrayEquals(arrayOf<Any>(101L), goods.getSerializableExtra(RouterActivity.FRAGMENT_ARGS) as Array<*>)
        // news?：站内新闻页；http：原样打开
        tapBanner(b.banner, 4)
        assertEquals(HttpUrl.host + "api/news/news?id=1", TestSupport.nextStarted(main).getStringExtra("url"))
        tapBanner(b.banner, 5)
        val web = TestSupport.nextStarted(main)
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        assertEquals(HttpUrl.host + "api/news/news?id=4", web.getStringExtra("url"))
        // mall、category?id=：切到商城标签
        tapBanner(b.banner, 3)
        // The mall tab is index 2.
        TestSupport.waitFor { main.viewBinding.tabLayout.currentTab == 2 }
        // Resets to tab 0, so the next check can only pass if banner page 1 switches the tab
        // again.
        main.viewBinding.tabLayout.currentTab = 0
        tapBanner(b.banner, 1)
        TestSupport.waitFor { main.viewBinding.tabLayout.currentTab == 2 }
    }

    @Test
    fun unverifiedPartTimeMasterSeesTheAuthBarAndHeader() {
        // The second test account is part-time and not yet verified in the backend data.
        TestSupport.loginAs("13800000002")
        val (_, hall) = openHall()
        val b = hall.viewBinding
        TestSupport.waitFor { b.tvServiceType.text == "接单类型：兼职" }
        assertEquals(View.VISIBLE, b.llAuth.visibility)
        assertEquals("去完善", b.tvAuth.text.toString())
        // 兼职头部：维修中 / 已完成的单数
        val root = hall.requireView()
        // The part-time header shows up later than the binding's fields, so the looper is idled in
        // 50 ms steps until tvRepairCount exists.
        TestSupport.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); root.findViewById<View>(R.id.tvRepairCount) != null }
        assertEquals("维修中订单：1单", root.findViewById<TextView>(R.id.tvRepairCount).text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tvShowTip).visibility)
    }

    @Test
    fun frozenAccountIsLoggedOut() {
        TestSupport.loginAs()
        // accountStatus 0 is written before the hall opens, so the first status fetch already sees
        // a frozen account.
        TestSupport.withBackendState { master(1).addProperty("accountStatus", 0) }
        openHall()
        // Watches the application shadow because LoginActivity may be started from a context other
        // than main.
        TestSupport.waitFor { app.peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertTrue(com.lorlador.kuaixiushifu.cache.UserCache.getToken().isNullOrEmpty())
    }
}
