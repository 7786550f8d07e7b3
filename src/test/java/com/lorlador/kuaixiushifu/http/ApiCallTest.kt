/*
 * Checks how call turns exceptions thrown by a request into a FailedResult. run wraps the
 * suspending block, passes an empty success callback and captures the failure. The offline case
 * comes last because clearing the active network on the shadow ConnectivityManager stays in effect
 * for the rest of the test.
 */
package com.lorlador.kuaixiushifu.http

import android.content.Context
import android.net.ConnectivityManager
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.model.result.BaseResult
import com.lorlador.kuaixiushifu.model.result.FailedResult
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/** 接口出错的分发：HTTP 错误、IO 异常与断网都走失败，各带提示 */
@RunWith(RobolectricTestRunner::class)
class ApiCallTest {

    /**
     * Returns null when the failure callback never fires.
     */
    private fun run(block: suspend () -> BaseResult<String>): FailedResult? {
        var fail: FailedResult? = null
        // runBlocking waits for call to complete, so fail is set before it is read.
        runBlocking { call(block, {}, { fail = it }) }
        return fail
    }

    @Test
    fun httpAndIoErrorsAndOfflineMapToFailure() {
        // Response.error requires a body; the exception carries status 500.
        val body = "{\"code\":0,\"message\":\"\"}".toResponseBody("application/json".toMediaType())
        val http = run { throw HttpException(Response.error<String>(500, body)) }!!
        // The HTTP and IO cases share code -100, and their messages differ only by the trailing
        // punctuation.
        assertEquals(-100 to "服务器繁忙，请稍后重试", http.code to http.msg)

        val io = run { throw IOException("reset") }!!
        assertEquals(-100 to "服务器繁忙，请稍后重试！", io.code to io.msg)

        val cm = App.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the same kind of IOException maps to the offline message
        // instead.
        shadowOf(cm).setActiveNetworkInfo(null)
        val offline = run { throw IOException("down") }!!
        assertEquals(-100 to "网络链接异常，请检查网络", offline.code to offline.msg)
    }
}
