package com.lorlador.kuaixiushifu.model

/**
 * Uses codes 1 to 5, where 1 to 4 share numbers with AccessoryTabOderStatus.
 */
object AccessoryOrderStatus {
    //待支付
    const val WAIT_PAY = 1

    //待收货
    const val WAIT_OUT = 2

    //已完成
    const val COMPLETED = 3

    //已取消
    const val CANCELLED = 4

    //支付中
    const val PAYING = 5
}
