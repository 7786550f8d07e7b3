package com.lorlador.kuaixiushifu

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import com.lorlador.kuaixiushifu.cache.UserCache
import com.lorlador.kuaixiushifu.http.Api
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.util.lastClickTime
import com.lorlador.kuaixiushifu.util.StorageUtil
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import kotlinx.coroutines.runBlocking
import kxbackend.Backend
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * 测试共用：本机的替代后台（每个JVM一个，每个测试重置数据）、登录、选图与等待主线程结果
 */
object TestSupport {

    const val MASTER_PHONE = "13800000001"
    const val PASSWORD = "123456"

    private val backend: Backend by lazy {
        Backend.start(0).also { System.setProperty(HttpUrl.LOCAL_HOST_KEY, it.baseUrl()) }
    }

    /** 重置后台数据并清除缓存的登录 */
    fun freshBackend(): Backend {
        // 上个测试里还没回来的请求先收完：它们带着旧 token，重置后才到会答 401，把这个测试的登录清掉。
        // 请求数归零后结果还要经 IO 线程再回到主线程，所以要安静一阵（150ms）才算收完
        val calls = (Api::class.java.getDeclaredField("okHttpClient").apply { isAccessible = true }.get(Api) as OkHttpClient).dispatcher
        val end = System.currentTimeMillis() + 5000
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) quietSince = System.currentTimeMillis()
            else if (System.currentTimeMillis() - quietSince > 150) break
            Thread.sleep(10)
        }
        // 晚到的 401 重新登录时打开的登录页也不算这个测试的
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        backend.reset()
        UserCache.setUser(null)
        // 存储根目录和 FileProvider 的目录表都按第一次用到时的应用目录缓存着，而 Robolectric 每个测试换一个目录
        StorageUtil::class.java.getDeclaredField("storageRoot").apply { isAccessible = true }.set(null, "")
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // 选图库防连点（600ms）的上次时间也是静态的，而每个测试的时钟从头开始
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -60_000L)
        return backend
    }

    /** 像登录页一样登录并缓存用户 */
    fun loginAs(phone: String = MASTER_PHONE, password: String = PASSWORD) = runBlocking {
        val data = api.accountLogin(getRequestBody(mutableMapOf("accountName" to phone, "password" to password, "loginType" to 3))).data!!
        data.account.token = data.token
        UserCache.user = data.account
    }

    /** 相册里选中一张图片（PictureSelector 的结果回调） */
    fun pickImage(name: String = "photo.png"): String {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        FileOutputStream(file).use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val media = LocalMedia().apply { path = file.absolutePath; realPath = file.absolutePath }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        return file.absolutePath
    }

    /** 像用户一样点击：防重复点击的间隔已过（上次点击时间是静态的，跨测试留存） */
    fun tap(view: View) {
        lastClickTime = 0L
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** 反复处理主线程消息，直到条件成立 */
    fun waitFor(timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in ${timeoutMs}ms")
            Thread.sleep(20)
        }
    }
}
