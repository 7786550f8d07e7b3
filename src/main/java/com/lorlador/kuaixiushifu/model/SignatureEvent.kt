package com.lorlador.kuaixiushifu.model

/**
 * 签名完成事件，url 为签署后的协议文件地址
 */
class SignatureEvent(val url: String)
