/*
 * Robolectric tests for the grab-order hall, driven through the push SDK's PushManager.deliver and
 * the kxbackend test server. openHall starts push registration, opens the main activity's hall and
 * waits until this device's clientId is stored on account 1. dispatch and offered create offers in
 * the backend, and pushes arrive by deliver. The tests then check row order, duplicates, the time
 * window and countdown removal, the sounds played through ShadowMediaPlayer, and grabbing by this
 * user or by a second account over HTTP. The EventBus default instance, SPCache and the
 * media-player listener are global, so setUp resets or re-registers them before every test.
 */
package com.lorlador.kuaixiushifu.ui.order.service

import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonObject
import com.igexin.sdk.PushManager
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.withBackendState
import com.lorlador.kuaixiushifu.app.AppStartHelper
import com.lorlador.kuaixiushifu.cache.SPCache
import com.lorlador.kuaixiushifu.ui.main.MainActivity
import com.lorlador.kuaixiushifu.ui.order.list.OrderCenterFragment
import com.lorlador.kuaixiushifu.ui.mine.ScoreActivity
import com.lorlador.kuaixiushifu.ui.order.list.OrderFragment
import kxbackend.Backend
import kxbackend.GrabApi
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

/**
 * 推送抢单进大厅、抢单；大厅列表的规则（只收离截止 1–60 秒的、同一单只一行、倒计时到 0 移除）
 */
@RunWith(RobolectricTestRunner::class)
class GrabOrderTest {

    private lateinit var backend: Backend
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private lateinit var hall: ServiceOrderFragment
    /**
     * Insertion order is kept, so played() lists sounds in the order their players were created.
     */
    private val sounds = LinkedHashMap<MediaPlayer, ShadowMediaPlayer>()
    private val soundFiles = HashMap<DataSource, String>()

    @Before
    fun setUp() {
        backend = TestSupport.freshBackend()
        // 别的测试开过的页面还登记在默认 EventBus 上（也会收推送、响铃）：换一个新的
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        TestSupport.loginAs()
        // 张师傅（全职）在线
        withBackendState { it.byId("accounts", 1).addProperty("onlineState", 1) }
        for (name in listOf("new_grab_order", "grab_success", "grab_failed")) {
            val uri = Uri.parse("android.resource://com.lorlador.kuaixiushifu/raw/$name")
            val source = DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri)
            // Each raw sound gets a 500ms duration, so ShadowMediaPlayer can prepare and play it
            // instead of failing. The source-to-name map lets played() report file names.
            ShadowMediaPlayer.addMediaInfo(source, MediaInfo(500, 0))
            soundFiles[source] = name
        }
        ShadowMediaPlayer.setCreateListener { player, shadow -> sounds[player] = shadow }
    }

    /** 播过的提示音（raw 里的文件名） */
    private fun played() = sounds.values.map { soundFiles[it.dataSource] }

    /** 关掉首页，大厅不再收 EventBus 的消息 */
    @After
    fun tearDown() {
        // The guard covers a test that fails before openHall has set controller.
        if (::controller.isInitialized) controller.pause().stop().destroy()
    }

    /** 同意隐私政策后启动个推，进首页的接单大厅，等 clientId 登记到后台 */
    private fun openHall() {
        // Privacy consent has to be set before AppStartHelper.start, or the push client is not
        // started and no clientId appears.
        SPCache.isAgreeUserPrivacy = true
        AppStartHelper.start(RuntimeEnvironment.getApplication())
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        hall = main.supportFragmentManager.fragments.filterIsInstance<ServiceOrderFragment>().first()
        // The wait ends only when the clientId is non-empty and matches account 1's geTuiId, so
        // dispatch can find this device.
        TestSupport.waitFor { SPCache.clientId!!.isNotEmpty() && withBackendState { it.byId("accounts", 1).get("geTuiId").asString } == SPCache.clientId }
        // 首页数据在半秒后取，全职师傅接着取抢单列表（列表换成新取到的）
        val before = hall.mAdapter.data
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        TestSupport.waitFor { hall.mAdapter.data !== before }
    }

    /** 平台派单，个推把消息送到本机 */
    private fun dispatch(orderId: String) {
        // GrabApi.offer returns one push per master it offers to. Only those addressed to this
        // device's clientId are delivered here.
        for (push in GrabApi.offer(backend.state(), orderId).map { it.asJsonObject }) {
            if (push.get("clientId").asString == SPCache.clientId) {
                PushManager.deliver(RuntimeEnvironment.getApplication(), push.get("payload").asString.toByteArray())
            }
        }
    }

    private fun rows(): List<String> = hall.mAdapter.data.map { it.order_id }

    private fun rowView(orderId: String): android.view.View =
        TestSupport.row(TestSupport.refreshList(hall.requireView()), hall.mAdapter.data.indexOfFirst { it.order_id == orderId } + 1)

    private fun text(view: android.view.View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun pushedOfferShowsAtTheTopOfTheHallWithItsCountdown() {
        openHall()
        dispatch("SO202412180001")
        TestSupport.waitFor { rows() == listOf("SO202412180001") }
        dispatch("SO202412180002")
        TestSupport.waitFor { rows() == listOf("SO202412180002", "SO202412180001") }
        val row = rowView("SO202412180002")
        assertEquals("上海市徐汇区天钥桥路380号6楼", text(row, R.id.tvAddress))
        assertEquals("状态：待抢单", text(row, R.id.tv_order_status))
        // Either 59 or 60 is accepted, because a second may pass between the offer and the read.
        assertTrue(text(row, R.id.tvCountDown).matches(Regex("(59|60)s")))
        assertEquals(listOf("new_grab_order", "new_grab_order"), played())
    }

    private fun grab(orderId: String) = TestSupport.tap(rowView(orderId).findViewById(R.id.tv_grab))

    @Test
    fun grabbingAnOfferTakesItIntoMyOrdersAndOpensTheOrderCentre() {
        openHall()
        dispatch("SO202412180001")
        TestSupport.waitFor { rows().isNotEmpty() }
        grab("SO202412180001")
        TestSupport.waitFor { rows().isEmpty() }
        // A successful grab switches the main tabs to index 1, the order centre.
        assertEquals(1, main.viewBinding.tabLayout.currentTab)
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast())
        assertEquals("grab_success", played().last())
        val order = withBackendState { it.find("serviceOrders", "orderId", "SO202412180001") }
        assertEquals("RM00001", order.get("repairmanId").asString)
        // The backend now records this repairman on the order, with orderStatus 2.
        assertEquals(2, order.get("orderStatus").asInt)
        // 订单页的“待服务”里有这一单
        TestSupport.waitFor {
            allFragments(main.supportFragmentManager).filterIsInstance<OrderCenterFragment>()
                .any { c -> (c.fragmentList[c.viewBinding.tabLayout.currentTab] as OrderFragment).mAdapter.data.any { it.orderId == "SO202412180001" } }
        }
        // 也计入统计：评分页的订单总数 5 → 6
        val score = Robolectric.buildActivity(ScoreActivity::class.java).setup().get().viewBinding
        TestSupport.waitFor { score.tvTotalOrderCount.text.toString() == "6" }
    }

    /**
     * Walks every child manager depth first, so fragments nested at any level are included.
     */
    private fun allFragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    /** 后台记一条派给本机的单，离截止还有 secondsLeft 秒；返回个推送来的消息 */
    private fun offered(orderId: String, secondsLeft: Int, taken: Boolean = false): String = withBackendState { state ->
        val grab = state.data.getAsJsonObject("grab")
        val endTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() + secondsLeft * 1000L))
        val content = JsonObject().apply {
            addProperty("order_id", orderId)
            addProperty("address", "地址$orderId")
            addProperty("distance", "1.0")
            addProperty("end_time", endTime)
        }.toString()
        grab.getAsJsonArray("offers").add(JsonObject().apply {
            addProperty("orderId", orderId)
            addProperty("endTime", endTime)
            addProperty("status", if (taken) 2 else 1)
            addProperty("grabbedBy", if (taken) 2 else 0)
        })
        grab.getAsJsonArray("messages").add(JsonObject().apply {
            addProperty("geTuiId", SPCache.clientId)
            addProperty("accountId", 1)
            addProperty("orderId", orderId)
            addProperty("content", content)
        })
        JsonObject().apply { addProperty("code", "001"); addProperty("body", content) }.toString()
    }

    private fun push(payload: String) = PushManager.deliver(RuntimeEnvironment.getApplication(), payload.toByteArray())

    @Test
    fun hallListKeepsOffersEnding1To60SecondsAhead_onceEach_untilTheirCountdownEnds() {
        openHall()
        // The first hall is closed so the offers below are seeded before the second hall fetches
        // its list.
        controller.pause().stop().destroy()
        // 重新打开大厅：列表从后台取，只留离截止 1–60 秒的，被抢的也列出但不能抢
        val a = offered("A", 45)
        offered("B", 45, taken = true)
        offered("C", 90)
        offered("D", -5)
        openHall()
        // A and B, both 45 s ahead, are listed, and taken B cannot be grabbed. C at 90 s and D at
        // −5 s are left out.
        assertEquals(listOf("B", "A"), rows())
        assertEquals(listOf(false, true), hall.mAdapter.data.map { it.canGrab })

        // 推送：同一单只一行，太远或已到点的不要，新的在最上面并响铃
        push(a)
        push(offered("E", 90))
        push(offered("F", 0))
        push(offered("G", 20))
        TestSupport.waitFor { rows().size == 3 }
        // Idling after the size is reached lets any late rows or sounds show up before the exact
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("G", "B", "A"), rows())
        assertEquals(listOf("new_grab_order"), played())

        // 每秒倒数，到 0 的行移走
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        assertEquals(listOf("B", "A"), rows())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))
        assertEquals(emptyList<String>(), rows())
    }

    /** 另一位全职师傅也在线，也收到了派单；他用自己的登录直接抢 */
    private fun otherMasterGrabs(orderId: String) {
        // A token is issued for account 2 and the grab endpoint is called over plain HTTP, apart
        // from the app's own client. "code":0 in the reply means the grab succeeded.
        val token = withBackendState { it.issueToken(it.byId("accounts", 2)) }
        val connection = URL(backend.baseUrl() + "api/r/Order/OrderGrabbing").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.outputStream.use { it.write("{\"orderId\":\"$orderId\"}".toByteArray()) }
        assertTrue(connection.inputStream.reader().readText().contains("\"code\":0"))
    }

    @Test
    fun laterGrabsAreRefused_andThePollMarksRowsOthersTook() {
        // Account 2 is made online with its own push id, and its master entry gets jobType 2, so
        // GrabApi.offer also offers to it.
        withBackendState { state ->
            state.byId("accounts", 2).addProperty("onlineState", 1)
            state.byId("accounts", 2).addProperty("geTuiId", "cid-of-li")
            state.data.getAsJsonObject("hall").getAsJsonArray("masters").map { it.asJsonObject }
                .first { it.get("accountId").asInt == 2 }.addProperty("jobType", 2)
        }
        openHall()
        dispatch("SO202412180001")
        dispatch("SO202412180002")
        TestSupport.waitFor { rows().size == 2 }

        // 别人先抢了，我再点：被拒，这行标成已被抢
        otherMasterGrabs("SO202412180001")
        // The server refuses this grab. The row stays listed but is marked as taken, and the main
        // tabs stay on index 0.
        grab("SO202412180001")
        TestSupport.waitFor { !hall.mAdapter.data.first { it.order_id == "SO202412180001" }.canGrab }
        assertEquals("手慢了，订单已被其他师傅抢走", ShadowToast.getTextOfLatestToast())
        assertEquals("状态：已被抢", text(rowView("SO202412180001"), R.id.tv_order_status))
        assertEquals("grab_failed", played().last())
        assertEquals(0, main.viewBinding.tabLayout.currentTab)

        // 别人抢走了我没点的那张：每秒的状态轮询按服务端的回答标成已被抢
        otherMasterGrabs("SO202412180002")
        // Each check moves the looper 500ms forward, so the hall's per-second status poll runs and
        // picks up the other account's grab.
        TestSupport.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            !hall.mAdapter.data.first { it.order_id == "SO202412180002" }.canGrab
        }
        // Both seeded orders now belong to RM00002, so neither refused or polled case gave the
        // order to this user.
        val owners = withBackendState { state -> state.list("serviceOrders").map { it.asJsonObject }.filter { it.get("orderId").asString.startsWith("SO20241218") }.map { it.get("repairmanId").asString } }
        assertEquals(listOf("RM00002", "RM00002"), owners)
    }
}
