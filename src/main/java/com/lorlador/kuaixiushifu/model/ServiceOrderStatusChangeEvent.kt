package com.lorlador.kuaixiushifu.model

/**
 * 服务单状态改变通知
 */
class ServiceOrderStatusChangeEvent(val orderId:String, val orderStatus:Int)
