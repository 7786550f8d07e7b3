/*
 * Robolectric tests for going online in the order hall. open logs in as a seed account and opens
 * the main activity's hall. touch presses the online or offline control past the click debounce,
 * and answer waits for the matching dialog and presses one of its buttons. The first test goes
 * online and then offline and checks that LocationService is started and stopped. The second test
 * clears one gate in the backend at a time and checks the dialog and the launched screen for each
 * unmet gate. The backend, activity and account index me are per-test fields shared by the
 * helpers.
 */
package com.lorlador.kuaixiushifu.ui.order.service

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.withBackendState
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.service.LocationService
import com.lorlador.kuaixiushifu.ui.auth.AuthFragment
import com.lorlador.kuaixiushifu.ui.main.MainActivity
import com.lorlador.kuaixiushifu.ui.question.TestQuestionActivity
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import com.lorlador.kuaixiushifu.ui.webview.WebViewActivity
import com.lorlador.kuaixiushifu.util.lastClickTime
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowDialog

/** 上下线：先要定位权限并启动 LocationService，再按实名、考试、合作协议、服务礼包的顺序过门槛，都过了才上线 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1280dp")
class GoOnlineTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own fresh backend from this
     * initializer.
     */
    private val backend = TestSupport.freshBackend()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private lateinit var hall: ServiceOrderFragment

    /**
     * Index of the seed account in use. It is used with byId for accounts and as me − 1 for the
     * zero-based masters array.
     */
    private var me = 1

    /** 以第 id 个种子师傅登录，打开首页的接单大厅 */
    private fun open(id: Int) {
        me = id
        // Location permission is granted before the activity is built, because going online starts
        // LocationService first.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Account id is appended to the phone prefix, so id 1 and id 2 log in as different seed
        // accounts.
        TestSupport.loginAs("1380000000$id")
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        hall = main.supportFragmentManager.fragments.filterIsInstance<ServiceOrderFragment>().first()
        // The hall's home data is fetched after a delay, so the looper is moved 600ms forward
        // before waiting for the service type text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        TestSupport.waitFor { hall.viewBinding.tvServiceType.text.isNotEmpty() }
    }

    /** 关掉首页，大厅不再收 EventBus 的消息 */
    @After
    fun tearDown() {
        // Destroying the activity takes the hall off EventBus so it cannot react to events in
        // later tests.
        controller.pause().stop().destroy()
    }

    private fun account() = backend.state().byId("accounts", me)
    private fun master() = backend.state().data.getAsJsonObject("hall").getAsJsonArray("masters")[me - 1].asJsonObject

    /** 按一下上线或下线（防连点：上次点击 500ms 之后） */
    private fun touch(view: View) {
        // lastClickTime is reset and the clock moved forward a second, so the debounce check
        // accepts this touch. Only ACTION_DOWN is sent, and the control reacts to that.
        lastClickTime = 0
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
    }

    /** 等写着 message 的对话框，点它的按钮 */
    private fun answer(message: String, button: Int = R.id.tvOk) {
        TestSupport.waitFor {
            // startsWith is used because the dialog text can continue after the expected opening.
            // Only a dialog still on screen and holding tvMessage counts.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tvMessage)?.text?.startsWith(message) == true
        }
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
        // The looper is idled so the button's handler and the request it starts run before the
        // next check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun onlineState() = withBackendState { account().get("onlineState").asInt }

    @Test
    fun masterMeetingEveryGateGoesOnlineAndOffline() {
        open(1)
        val b = hall.viewBinding
        assertEquals("上线接单", b.tvOnline.text.toString())
        touch(b.rdoOnline)
        // LocationService is started as soon as the online control is touched, before the confirm
        // dialog appears.
        assertEquals(LocationService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        answer("您即将上班接单咯！")
        TestSupport.waitFor { onlineState() == 1 && b.tvOnline.text.toString() == "下线休息" }
        assertTrue(b.rdoOnline.isChecked)

        touch(b.rdoOffline)
        // 同一次触摸的抬起：仍只有一个对话框
        val t = SystemClock.uptimeMillis()
        // An ACTION_UP of the same gesture must not open a second dialog, so exactly one showing
        // dialog with tvMessage is expected.
        b.rdoOffline.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5f, 5f, 0))
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing && it.findViewById<View>(R.id.tvMessage) != null })
        answer("您即将下班休息不会给您派单咯！")
        TestSupport.waitFor { onlineState() == 0 && b.tvOnline.text.toString() == "上线接单" }
        // Going offline stops LocationService.
        assertEquals(LocationService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
    }

    @Test
    fun eachUnmetGateStopsTheChainWithItsDialog() {
        // 李师傅：四道门槛都没过
        open(2)
        val online = hall.viewBinding.rdoOnline
        touch(online)
        // The first failed gate is real-name checking. Its OK button opens AuthFragment through
        // RouterActivity.
        answer("您当前还不可接单", R.id.tvOk)
        assertEquals(AuthFragment::class.java, shadowOf(main).nextStartedActivity.getSerializableExtra(RouterActivity.FRAGMENT_CLASS))

        // isRealName = 2 clears the first gate, so the chain moves on to the exam.
        withBackendState { account().addProperty("isRealName", 2) }
        touch(online)
        answer("您未达到上线接单要求，请先学习服务规范")
        val test = shadowOf(main).nextStartedActivity
        assertEquals(TestQuestionActivity::class.java.name, test.component?.className)
        // The exam screen gets the paper id "7" as a string extra.
        assertEquals("7", test.getStringExtra("pagerId"))

        withBackendState { master().addProperty("testPassed", true) }
        touch(online)
        // Cancel on the agreement dialog starts nothing, which the null from nextStartedActivity
        // shows.
        answer("您好，您还未签署合作协议", R.id.tvCancel)
        assertNull(shadowOf(main).nextStartedActivity)

        // Any agreementPath clears the agreement gate, and the gift-pack gate comes next.
        withBackendState { master().addProperty("agreementPath", HttpUrl.host + "files/agreement/RM00001.pdf") }
        touch(online)
        answer("您未达到上线接单要求，请先购买服务礼包")
        val buy = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, buy.component?.className)
        assertEquals(HttpUrl.host + "api/news/news?id=3", buy.getStringExtra("url"))
        // The web view gets the gift-pack goods id 901 in its parameter map, and the account is
        // still offline.
        assertEquals("901", (buy.getSerializableExtra("PARAM_HASHMAP") as Map<*, *>)[WebViewActivity.PARAM_HOME_GIFT_PACK])
        assertEquals(0, onlineState())

        // 买了礼包（商城里一张已支付的含礼包的订单）：门槛都过了
        withBackendState {
            // A mall order for account 2 with status 2 that contains goods 901 clears the last
            // gate.
            backend.state().list("mallOrders").add(JsonParser.parseString(
                """{"id": 99, "accountId": 2, "status": 2, "goods": [{"goods_id": 901, "num": 1}]}""").asJsonObject)
        }
        touch(online)
        answer("您即将上班接单咯！")
        TestSupport.waitFor { onlineState() == 1 }
    }
}
