/*
 * Status codes 1 to 4; codes 1, 3 and 4 match AccessoryOrderStatus, but 2 differs.
 */
package com.lorlador.kuaixiushifu.model

object AccessoryTabOderStatus {
    //待支付
    const val WAIT_PAY = 1

    //服务中
    const val IN_SERVICE = 2

    //完成
    const val COMPLETED = 3

    //已取消
    const val CANCELLED = 4
}
