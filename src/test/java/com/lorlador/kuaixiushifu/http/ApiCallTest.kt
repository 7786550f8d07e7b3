package com.lorlador.kuaixiushifu.http

import android.content.Context
import android.net.ConnectivityManager
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.model.result.BaseResult
import com.lorlador.kuaixiushifu.model.result.FailedResult
import com.lorlador.kuaixiushifu.ui.login.LoginActivity
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/** 接口结果的分发：0 成功，401 重新登录，其他码与异常走失败 */
@RunWith(RobolectricTestRunner::class)
class ApiCallTest {

    private fun run(block: suspend () -> BaseResult<String>): Pair<BaseResult<String>?, FailedResult?> {
        var ok: BaseResult<String>? = null
        var fail: FailedResult? = null
        runBlocking { call(block, { ok = it }, { fail = it }) }
        return ok to fail
    }

    @Test
    fun resultCodesAndErrorsMapToCallbacks() {
        assertEquals("x", run { BaseResult(0, "", "x") }.first?.data)

        val (ok401, fail401) = run { BaseResult(401, "登录已过期", null) }
        assertNull(ok401)
        assertNull(fail401)
        val relogin = shadowOf(App.instance).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, relogin.component?.className)
        assertEquals("登录已过期", relogin.getStringExtra(LoginActivity.PARAM_MSG))

        val other = run { BaseResult(5, "余额不足", null) }.second!!
        assertEquals(5 to "余额不足", other.code to other.msg)

        val body = "{\"code\":0,\"message\":\"\"}".toResponseBody("application/json".toMediaType())
        val http = run { throw HttpException(Response.error<String>(500, body)) }.second!!
        assertEquals(-100 to "服务器繁忙，请稍后重试", http.code to http.msg)

        val io = run { throw IOException("reset") }.second!!
        assertEquals(-100 to "服务器繁忙，请稍后重试！", io.code to io.msg)

        val cm = App.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        val offline = run { throw IOException("down") }.second!!
        assertEquals(-100 to "网络链接异常，请检查网络", offline.code to offline.msg)
    }
}
