package com.lorlador.kuaixiushifu.model.result

/**
 * 接口统一返回格式，code为0表示成功
 */
class BaseResult<T>(
    var code: Int = 0,
    var message: String = "",
    val data: T? = null
)
