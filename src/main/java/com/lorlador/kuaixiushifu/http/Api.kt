package com.lorlador.kuaixiushifu.http

import com.lorlador.kuaixiushifu.cache.UserCache
import com.lorlador.kuaixiushifu.http.converter.GsonConverterFactory
import com.lorlador.kuaixiushifu.util.LogUtil
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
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
     * BODY level logs headers and full bodies of every request and response.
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
        // Builds a new Retrofit for each call. All of them share the one OkHttpClient, so the
        // timeouts and headers apply to every base URL.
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
        // Added before the header interceptor, so the logged request does not yet carry the
        // headers added below.
        builder.addInterceptor(logInterceptor)
        builder.addInterceptor(Interceptor { chain: Interceptor.Chain ->
            val request = chain.request()
                .newBuilder()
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
