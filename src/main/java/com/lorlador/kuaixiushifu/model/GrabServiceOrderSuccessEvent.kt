package com.lorlador.kuaixiushifu.model

/**
 * 抢单服务下单成功事件
 */
class GrabServiceOrderSuccessEvent {
}
