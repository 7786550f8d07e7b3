/*
 * Shared harness around one local backend per JVM. freshBackend resets the backend together with
 * the static caches that would otherwise leak between Robolectric tests. The login helpers fill
 * UserCache, and tap and waitFor pump the main looper so asynchronous results become visible. The
 * routing helpers wait for started intents and build a RouterActivity around the requested
 * Fragment, while row and texts read what the screen shows. The backend starts on first use and
 * publishes its base URL through the system property named by HttpUrl.LOCAL_HOST_KEY.
 */
package com.lorlador.kuaixiushifu

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lorlador.kuaixiushifu.cache.UserCache
import com.lorlador.kuaixiushifu.http.Api
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.model.result.BaseResult
import com.lorlador.kuaixiushifu.model.result.LoginResult
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import com.lorlador.kuaixiushifu.util.lastClickTime
import com.lorlador.kuaixiushifu.util.StorageUtil
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import kotlinx.coroutines.runBlocking
import kxbackend.Backend
import kxbackend.State
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.time.Duration

/**
 * 测试共用：本机的替代后台（每个JVM一个，每个测试重置数据）及读写它的数据、登录、点击、选图、等待主线程结果、
 * 打开 RouterActivity 的页面、列表的行、界面上的字
 */
object TestSupport {

    /**
     * Defaults for loginAs, also used by the app tour. They must match an account in the backend
     * data, or loginAs fails at data!!.
     */
    const val MASTER_PHONE = "13800000001"
    const val PASSWORD = "123456"

    private val backend: Backend by lazy {
        // Port 0 lets the OS choose a free port. The base URL is stored as a system property so
        // the app's requests reach this backend.
        Backend.start(0).also { System.setProperty(HttpUrl.LOCAL_HOST_KEY, it.baseUrl()) }
    }

    /** 重置后台数据并清除缓存的登录 */
    fun freshBackend(): Backend {
        // 上个测试里还没回来的请求先收完：它们带着旧 token，重置后才到会答 401，把这个测试的登录清掉。
        // 请求数归零后结果还要经 IO 线程再回到主线程，所以要安静一阵（150ms）才算收完
        val calls = (Api::class.java.getDeclaredField("okHttpClient").apply { isAccessible = true }.get(Api) as OkHttpClient).dispatcher
        // The drain is bounded to 5 seconds of wall-clock time. It stops early once no call has
        // been running or queued for more than 150 ms.
        val end = System.currentTimeMillis() + 5000
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            // Delivers responses already posted back to the main thread, so their callbacks finish
            // before the reset.
            shadowOf(Looper.getMainLooper()).idle()
            // Any call that is running or queued restarts the quiet window.
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) quietSince = System.currentTimeMillis()
            else if (System.currentTimeMillis() - quietSince > 150) break
            Thread.sleep(10)
        }
        // 晚到的 401 重新登录时打开的登录页也不算这个测试的
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        // Resets only after draining, so late responses are already handled and cannot overwrite
        // the fresh login that follows.
        backend.reset()
        UserCache.setUser(null)
        // 存储根目录和 FileProvider 的目录表都按第一次用到时的应用目录缓存着，而 Robolectric 每个测试换一个目录
        StorageUtil::class.java.getDeclaredField("storageRoot").apply { isAccessible = true }.set(null, "")
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // 选图库防连点（600ms）的上次时间也是静态的，而每个测试的时钟从头开始
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -60_000L)
        // Every call returns the same backend instance.
        return backend
    }

    /** 在后台的锁里读写它的数据（后台处理请求时也锁着它） */
    fun <T> withBackendState(block: (State) -> T): T = backend.state().let { state -> synchronized(state) { block(state) } }

    /** 登录接口的回复（不缓存） */
    fun loginResult(phone: String, password: String): BaseResult<LoginResult> = runBlocking {
        // Calls the endpoint directly and blocks on it without touching UserCache. The map becomes
        // the request body through getRequestBody.
        api.accountLogin(getRequestBody(mutableMapOf("accountName" to phone, "password" to password, "loginType" to 3)))
    }

    /** 像登录页一样登录并缓存用户 */
    fun loginAs(phone: String = MASTER_PHONE, password: String = PASSWORD) {
        // data!! throws when the backend rejects the credentials.
        val data = loginResult(phone, password).data!!
        // The cached object is the account, so the token has to be set on it before caching.
        data.account.token = data.token
        UserCache.user = data.account
    }

    /** 相册里选中一张图片（PictureSelector 的结果回调） */
    fun pickImage(name: String = "photo.png"): String {
        // Writes an 8x8 PNG into the cache directory, replacing any file of the same name.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        FileOutputStream(file).use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val media = LocalMedia().apply { path = file.absolutePath; realPath = file.absolutePath }
        // Calls the listener the selector config currently holds. This works only after a screen
        // has registered onResultCallListener.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        return file.absolutePath
    }

    /** 像用户一样点击：防重复点击的间隔已过（上次点击时间是静态的，跨测试留存） */
    fun tap(view: View) {
        // Resets the app's static last-click time and advances the Robolectric clock 400 ms, so
        // the click is not dropped as a repeat.
        lastClickTime = 0L
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        view.performClick()
        // Runs whatever the click posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** 点击 root 里写着 text 的那个 View */
    fun tapText(root: View, text: String) {
        // Depth-first search in child order for a TextView whose whole text equals text, returning
        // the first match.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // !! throws if no view in root shows the text.
        tap(find(root)!!)
    }

    /** 界面上看得见的文字 */
    fun texts(root: View): List<String> = when {
        // An invisible or gone view hides its whole subtree. Only the visibility flag is checked,
        // not whether the view is on screen.
        root.visibility != View.VISIBLE -> emptyList()
        // Subclasses such as Button and EditText count, so typed input appears in the result.
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** 反复处理主线程消息，直到条件成立 */
    fun waitFor(timeoutMs: Long = 10000, condition: () -> Boolean) {
        // The timeout is measured in wall-clock time, not Robolectric's clock.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // Checked after each idle, so a condition that is already true returns after a single
            // drain.
            if (condition()) return
            // Checked after the condition, so one last attempt always runs before the error.
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in ${timeoutMs}ms")
            Thread.sleep(20)
        }
    }

    /** 等 activity 打开下一个页面，返回它的 Intent */
    fun nextStarted(activity: Activity): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so each call yields the next intent
        // not yet taken.
        waitFor { intent = shadowOf(activity).nextStartedActivity; intent != null }
        return intent!!
    }

    /** Intent 打开的页面：RouterActivity 要装的 Fragment 的类名，不然是 Activity 的类名 */
    fun screenOf(intent: Intent): String =
        (intent.getSerializableExtra(RouterActivity.FRAGMENT_CLASS) as? Class<*>)?.name ?: intent.component!!.className

    /** 同 RouterActivity.start(context, fragment, args)：打开页面，返回页面上的这个 fragment */
    fun <F : Fragment> route(fragment: Class<F>, vararg args: Any): F = fragmentOn(
        Intent(RuntimeEnvironment.getApplication(), RouterActivity::class.java)
            .putExtra(RouterActivity.FRAGMENT_CLASS, fragment)
            .putExtra(RouterActivity.FRAGMENT_ARGS, args as Serializable), fragment)

    /** activity 用 RouterActivity.start 打开的下一个页面上的 fragment（首页静默检查更新等别的页面跳过） */
    fun <F : Fragment> routed(from: Activity, fragment: Class<F>): F {
        // Discards intents for other screens until one names this fragment class. If none arrives,
        // waitFor's timeout throws.
        var intent: Intent
        do intent = nextStarted(from) while (intent.getSerializableExtra(RouterActivity.FRAGMENT_CLASS) != fragment)
        return fragmentOn(intent, fragment)
    }

    private fun <F : Fragment> fragmentOn(intent: Intent, fragment: Class<F>): F {
        // setup() runs create, start and resume, so the fragment is attached by the time it is
        // looked up.
        val activity = Robolectric.buildActivity(RouterActivity::class.java, intent).setup().get()
        // first() throws if RouterActivity did not add a fragment of this class.
        return activity.supportFragmentManager.fragments.filterIsInstance(fragment).first()
    }

    /** 页面里下拉刷新控件（CommonRefreshLayout）的列表 */
    fun refreshList(root: View): RecyclerView = root.findViewById<CommonRefreshLayout>(R.id.refreshLayout).recyclerView

    /** RecyclerView 第 position 项的 View：等列表有这一项，先排好版（不在屏上时先滚过去） */
    fun row(list: RecyclerView, position: Int): View {
        // Waits only on the adapter count. The laid-out views come from the explicit measure and
        // layout below.
        waitFor { (list.adapter?.itemCount ?: 0) > position }
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        // Gives the detached list a fixed 1080x1920 size so RecyclerView binds its view holders.
        val layout = { list.measure(exactly(1080), exactly(1920)); list.layout(0, 0, 1080, 1920) }
        layout()
        // Returns early when the row is already bound after the first layout.
        list.findViewHolderForAdapterPosition(position)?.let { return it.itemView }
        // Scrolls, then lays out again, so the target position gets a bound holder.
        list.scrollToPosition(position)
        layout()
        // !! throws if the row is still not bound after scrolling.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
