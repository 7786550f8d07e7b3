/*
 * Plugs a shared Gson instance into Retrofit as the converter for both request and response
 * bodies. The constructor is private, so create, which takes the Gson from GsonUtil, is the only
 * way to build one.
 */
package com.lorlador.kuaixiushifu.http.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorlador.kuaixiushifu.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * 用Gson把请求对象转成JSON请求体，把返回的JSON转成接口声明的类型
 */
class GsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        fun create(): GsonConverterFactory = GsonConverterFactory(GsonUtil.gson)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // The type adapter is looked up once, when the converter is built, and then reused for
        // every response body it parses.
        val adapter = gson.getAdapter(TypeToken.get(type))
        // use closes the response body after reading, even when parsing throws.
        return Converter<ResponseBody, Any?> { body -> body.use { adapter.fromJson(it.charStream()) } }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        return Converter<Any, RequestBody> { value ->
            gson.toJson(value).toRequestBody("application/json; charset=utf-8".toMediaType())
        }
    }
}
