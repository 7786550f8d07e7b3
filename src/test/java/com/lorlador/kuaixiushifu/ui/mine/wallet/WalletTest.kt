package com.lorlador.kuaixiushifu.ui.mine.wallet

import android.os.Looper
import android.view.View
import com.google.gson.JsonObject
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.util.lastClickTime
import kxbackend.State
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** 钱包测试共用：重置后台并以种子师傅登录，点击，读后台里这个师傅的账号和流水 */
object WalletTest {
    lateinit var state: State

    fun login() {
        state = TestSupport.freshBackend().state()
        TestSupport.loginAs()
        lastClickTime = 0L
    }

    /** 点一下（先让时钟走过防连点的间隔） */
    fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun account(field: String): String = synchronized(state) { state.byId("accounts", 1)[field].asString }

    /** 这个师傅的钱包流水（type 1） */
    fun flows(): List<JsonObject> = synchronized(state) {
        state.list("amountFlows").map { it.asJsonObject }.filter { it["accountId"].asInt == 1 && it["type"].asInt == 1 }
    }
}
