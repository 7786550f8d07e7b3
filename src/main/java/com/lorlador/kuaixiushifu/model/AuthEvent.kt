package com.lorlador.kuaixiushifu.model

/**
 * 描述：认证事件
 *
 */
class AuthEvent
