package com.lorlador.kuaixiushifu

import android.os.Looper
import com.lorlador.kuaixiushifu.cache.UserCache
import com.lorlador.kuaixiushifu.http.HttpUrl
import kxbackend.Backend
import org.robolectric.Shadows.shadowOf

/**
 * 测试共用：本机的替代后台（每个JVM一个，每个测试重置数据）与等待主线程结果
 */
object TestSupport {

    private val backend: Backend by lazy {
        Backend.start(0).also { System.setProperty(HttpUrl.LOCAL_HOST_KEY, it.baseUrl()) }
    }

    /** 重置后台数据并清除缓存的登录 */
    fun freshBackend(): Backend {
        backend.reset()
        UserCache.setUser(null)
        return backend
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
