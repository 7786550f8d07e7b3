package com.lorlador.kuaixiushifu.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.model.result.BaseResult
import com.lorlador.kuaixiushifu.model.result.LoginResult
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import com.lorlador.kuaixiushifu.util.lastClickTime
import kotlinx.coroutines.runBlocking
import kxbackend.Backend
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** 测试用：与后台替身对话、看界面上的字 */
object MineTestSupport {

    /** 登录接口的回复（不缓存） */
    fun loginResult(phone: String, pwd: String): BaseResult<LoginResult> = runBlocking {
        api.accountLogin(mutableMapOf<String, Any>("accountName" to phone, "password" to pwd, "loginType" to 3).getRequestBody())
    }

    /** 后台替身里的账号 */
    fun account(backend: Backend, id: Int): JsonObject = synchronized(backend.state()) { backend.state().byId("accounts", id) }

    /** 改后台数据（在后台的锁里） */
    fun edit(backend: Backend, block: (JsonObject) -> Unit) = synchronized(backend.state()) { block(backend.state().data) }

    /** 界面上所有可见文字 */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** 等 activity 打开下一个页面，返回它的 Intent */
    fun nextStarted(activity: Activity): Intent {
        var intent: Intent? = null
        TestSupport.waitFor { intent = shadowOf(activity).nextStartedActivity; intent != null }
        return intent!!
    }

    /** 点击（防连点的时间先放开） */
    fun click(view: View) {
        lastClickTime = SystemClock.elapsedRealtime() - 1000
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** 点击树里写着 text 的那个 View */
    fun clickText(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        click(find(root)!!)
    }

    /** 按 RouterActivity.start 的样子打开一个 Fragment 页面 */
    fun <T : Fragment> route(fragment: Class<T>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), RouterActivity::class.java)
            .putExtra(RouterActivity.FRAGMENT_CLASS, fragment)
            .putExtra(RouterActivity.FRAGMENT_ARGS, arrayOf<Any>())
        val activity = Robolectric.buildActivity(RouterActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.fragments.filterIsInstance(fragment).first()
    }

    /** RouterActivity 要装载的 Fragment 类名 */
    fun routedFragment(intent: Intent): String? =
        (intent.getSerializableExtra(RouterActivity.FRAGMENT_CLASS) as? Class<*>)?.name
}
