/*
 * Builds one shared OkHttpClient and creates Retrofit services on it. It also wraps suspend API
 * calls so their outcome reaches a success or failure callback. Every request passes a logging
 * interceptor, then one that rewrites the URL through HttpUrl.follow and adds fixed headers plus a
 * bearer token. call runs the request on the IO dispatcher and sorts the result. Code 0 succeeds
 * and 401 triggers re-login. Other codes and exceptions become a FailedResult, usually with -100.
 * The remaining helpers build JSON and multipart bodies.
 */
package com.lorlador.kuaixiushifu.http

import androidx.lifecycle.viewModelScope
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.app.AppManager
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.cache.UserCache
import com.lorlador.kuaixiushifu.http.converter.GsonConverterFactory
import com.lorlador.kuaixiushifu.model.result.BaseResult
import com.lorlador.kuaixiushifu.model.result.FailedResult
import com.lorlador.kuaixiushifu.ui.login.LoginActivity
import com.lorlador.kuaixiushifu.util.GsonUtil
import com.lorlador.kuaixiushifu.util.LogUtil
import com.lorlador.kuaixiushifu.util.NetWorkUtil
import java.io.File
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownServiceException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.HttpException
import retrofit2.Retrofit

object Api {
    /**
     * 设置超时时间
     */
    private const val CONNECT_TIME_OUT: Long = 15

    /**
     * 设置读取时间
     */
    private const val READ_TIME_OUT: Long = 15

    /**
     * 设置写入时间
     */
    private const val WRITE_TIME_OUT: Long = 15
    private var okHttpClient: OkHttpClient? = null
    private const val TAG = "api"
    /**
     * Level.BODY logs headers and full bodies of every request and response through LogUtil.
     */
    private val logInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            LogUtil.show(TAG, "http_log $message")
        }
    }).setLevel(HttpLoggingInterceptor.Level.BODY)

    /**
     * 获取接口
     */
     fun <T> getApi(url: String, service: Class<T>): T {
        // A new Retrofit is built per call, but all share okHttpClient. The init block has already
        // set it by the time any method of this object runs.
        return Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(service)
    }

    /**
     * 初始化
     */
    init {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
        builder.readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
        builder.writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
        // Interceptors run in the order added, so the logger sees each request before the URL
        // rewrite and added headers.
        builder.addInterceptor(logInterceptor)
        builder.addInterceptor(Interceptor { chain: Interceptor.Chain ->
            val request = chain.request()
                .newBuilder()
                .url(HttpUrl.follow(chain.request().url.toString()))
                .addHeader("accept", "text/plain")
                .addHeader("Content-Type", "application/json-patch+json")
                .addHeader("api-version", "1.1.9")
                .addHeader("Authorization", "Bearer " + UserCache.getToken())
                .addHeader("ShopId", "2")
                .build()
            chain.proceed(request)
        })
        okHttpClient = builder.build()
    }
}

/**
 * 在IO线程执行请求，并根据返回码或异常类型分发到成功或失败回调
 */
suspend fun <T> call(
    block: suspend () -> BaseResult<T>,
    onSuccess: (BaseResult<T>) -> Unit,
    onFail: (FailedResult) -> Unit,
) {
    // runCatching also catches CancellationException, which onFailure rethrows so coroutine
    // cancellation is not reported as a failure.
    runCatching {
        withContext(Dispatchers.IO) {
            block()
        }
    }.onSuccess { result ->
        when (result.code) {
            // Only code 0 reaches onSuccess. For 401 neither callback runs.
            0 -> onSuccess(result)
            401 -> {
                LogUtil.save("httpError", " 登录token过期401")
                //如果没有在登录界面则发出重新登录的通知
                if (AppManager.currentActivity !is LoginActivity) {
                    App.getInstance().reLogin(-1, result.message)
                }
            }
            else -> {
                onFail(FailedResult(result.code, result.message))
            }
        }
    }.onFailure {
        if (it is CancellationException) throw it
        it.printStackTrace()
        // Connectivity is checked before the exception type, so any failure while offline gets the
        // same -100 message, even an HttpException with a body.
        if (NetWorkUtil.isNetConnected().not()) {
            //网络断开
            onFail(FailedResult(-100, "网络链接异常，请检查网络"))
            return@onFailure
        }
        when (it) {

            is HttpException -> {
                // The error body is parsed as BaseResult. A body with code 0 and an empty message
                // becomes FailedResult(-100, "服务器繁忙，请稍后重试"). A body with code 1003 keeps 1003 and
                // its own message.
                val t: FailedResult = try {
                    val errorBody = it
                        .response()
                        ?.errorBody()?.source()?.readString(Charset.forName("utf-8"))
                    //尝试用固定格式解析一次
                    if (!errorBody.isNullOrEmpty()) {
                        val result = GsonUtil.fromJson(errorBody, BaseResult::class.java)
                        if (result.code == 0) {
                            result.code = -100
                        }
                        if (result.message.isNullOrEmpty()) {
                            result.message = "服务器繁忙，请稍后重试"
                        }
                        FailedResult(result.code, result.message)
                    } else {
                        FailedResult(-100, "网络链接异常，请检查网络")
                    }
                } catch (ee: Exception) {
                    //不是固定格式就返回默认信息
                    FailedResult(-100, "网络链接异常，请检查网络")
                }
                onFail(t)
            }
            is SocketTimeoutException -> {
                // SocketTimeoutException, UnknownServiceException and ConnectException are
                // IOException subclasses, so their branches must stay above the IOException one.
                onFail(FailedResult(-100, "网络链接异常，请检查网络"))
            }
            is UnknownServiceException -> {
                onFail(FailedResult(-100, "服务器繁忙，请稍后重试！"))
            }
            is ConnectException -> {
                onFail(FailedResult(-100, "网络链接异常，请检查网络"))
            }

            is IOException -> {
                onFail(
                    FailedResult(
                        -100,
                        "服务器繁忙，请稍后重试！"
                    )
                )
            }
            else -> {
                onFail(FailedResult(-100, "请求失败，请稍后重试！"))
            }
        }
    }
}

/**
 * Plain-function form of BaseViewModel.request, given a distinct JVM name for Java callers.
 */
@JvmName("requestOf")
fun <T> request(
    viewModel: BaseViewModel,
    onRequest: suspend () -> BaseResult<T>,
    onSuccess: (BaseResult<T>) -> Unit,
    onError: (FailedResult) -> Unit,
): Job = viewModel.request(onRequest, onSuccess, onError)

/**
 * Launched in viewModelScope, so clearing the ViewModel cancels the call. Callbacks run on that
 * scope's main dispatcher after withContext returns from IO.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResult<T>,
    onSuccess: (BaseResult<T>) -> Unit,
    onFail: (FailedResult) -> Unit,
): Job = viewModelScope.launch {
    call(block, onSuccess, onFail)
}


@JvmName("apiService")
fun getApi(): ApiService = api

/**
 * Created on first access, and reads HttpUrl.host at that moment as the base URL.
 */
val api: ApiService by lazy {
    Api.getApi(HttpUrl.host, ApiService::class.java)
}

//通用的单个文件请求body
fun getFileRequestBody(file: File): MultipartBody.Part {
    val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
    // Each part uses the form field "files" and the file's own name.
    return MultipartBody.Part.createFormData("files", file.name, requestBody)
}

/**
 * 获取多个文件请求体
 */
fun getFileRequestBodyMap(files: List<File>): Map<String, RequestBody> {
    val map = mutableMapOf<String, RequestBody>()
    files.forEach {
        val requestBody = it.asRequestBody("image/jpg".toMediaTypeOrNull())
        // Keys are "file" plus the file name, so a.jpg becomes "filea.jpg". Two files with the
        // same name share one entry, and the later one wins.
        map.put("file" + it.name, requestBody)
    }
    return map
}

/**
 * 获取后台默认请求体
 */
fun Map<String, Any>.getRequestBody(): RequestBody {
    // Serializes the whole map through GsonUtil into a single UTF-8 JSON body.
    val json = GsonUtil.toJson(this)
    return json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
}

@JvmName("requestBodyOf")
fun <T> getRequestBody(map: Map<String, T>): RequestBody {
    val json = GsonUtil.toJson(map)
    return json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
}

val Map<String, Any>.requestBody: RequestBody
    /**
     * Property form of getRequestBody(); each read builds a new body.
     */
    @JvmName("mapRequestBody") get() = getRequestBody()
