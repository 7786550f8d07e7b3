package com.lorlador.kuaixiushifu.model

/**
 * 订阅加入成功事件
 */
class VipPaySuccessEvent {
}
