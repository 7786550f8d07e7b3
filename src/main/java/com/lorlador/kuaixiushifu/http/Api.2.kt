package com.lorlador.kuaixiushifu.http

import androidx.lifecycle.viewModelScope
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.app.AppManager
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.model.result.BaseResult
import com.lorlador.kuaixiushifu.model.result.FailedResult
import com.lorlador.kuaixiushifu.ui.login.LoginActivity
import com.lorlador.kuaixiushifu.util.GsonUtil
import com.lorlador.kuaixiushifu.util.LogUtil
import com.lorlador.kuaixiushifu.util.NetWorkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import java.io.File
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownServiceException
import java.nio.charset.Charset

/**
 * 在IO线程执行请求，并根据返回码或异常类型分发到成功或失败回调
 */
suspend fun <T> call(
    block: suspend () -> BaseResult<T>,
    onSuccess: (BaseResult<T>) -> Unit,
    onFail: (FailedResult) -> Unit,
) {
    runCatching {
        withContext(Dispatchers.IO) {
            block()
        }
    }.onSuccess { result ->
        when (result.code) {
            0 -> onSuccess(result)
            // A 401 calls neither onSuccess nor onFail, so the caller gets no callback and must
            // not wait for one.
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
        it.printStackTrace()
        // The connectivity check runs before the type checks, so while offline every exception
        // reports the same network message.
        if (NetWorkUtil.isNetConnected().not()) {
            //网络断开
            onFail(FailedResult(-100, "网络链接异常，请检查网络"))
            return@onFailure
        }
        when (it) {

            is HttpException -> {
                val t: FailedResult = try {
                    val errorBody = it
                        .response()
                        ?.errorBody()?.source()?.readString(Charset.forName("utf-8"))
                    //尝试用固定格式解析一次
                    if (!errorBody.isNullOrEmpty()) {
                        val result = GsonUtil.fromJson(errorBody, BaseResult::class.java)
                        // A code of 0 means success, so an error body carrying 0 is remapped to
                        // -100 and onFail never receives 0.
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

fun <T> BaseViewModel.request(
    block: suspend () -> BaseResult<T>,
    onSuccess: (BaseResult<T>) -> Unit,
    onFail: (FailedResult) -> Unit,
): Job = viewModelScope.launch {
    call(block, onSuccess, onFail)
}


/**
 * The host is read once, on first use, so a later host change does not reach this instance.
 */
val api: ApiService by lazy {
    Api.getApi(HttpUrl.getHost(), ApiService::class.java)
}

//通用的单个文件请求body
fun getFileRequestBody(file: File): MultipartBody.Part {
    val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
    return MultipartBody.Part.createFormData("files", file.name, requestBody)
}

/**
 * 获取多个文件请求体
 */
fun getFileRequestBodyMap(files: List<File>): Map<String, RequestBody> {
    val map = mutableMapOf<String, RequestBody>()
    files.forEach {
        val requestBody = it.asRequestBody("image/jpg".toMediaTypeOrNull())
        // Keys are "file" plus the file name, so files with the same name overwrite each other and
        // only the last one is sent.
        map.put("file" + it.name, requestBody)
    }
    return map
}

/**
 * 获取后台默认请求体
 */
fun Map<String, Any>.getRequestBody(): RequestBody {
    val json = GsonUtil.toJson(this)
    return json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
}
