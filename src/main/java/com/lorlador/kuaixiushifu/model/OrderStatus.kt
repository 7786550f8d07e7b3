package com.lorlador.kuaixiushifu.model

/**
 * 订单状态
 *      1 待分配
 *      2 已分配
 *      21 开始行程
 *      22 已到达服务地点
 *      3 开始服务
 *      4 服务完成
 *      5 已取消
 */
object OrderStatus {

    const val WAIT_ASSIGNED = 1
    const val ASSIGNED = 2
    /**
     * Numeric order is not workflow order: 21 and 22 come between 2 and 3.
     */
    const val HAS_START_OFF = 21
    const val HAS_ARRIVED = 22
    const val IN_SERVICE = 3
    const val SERVICE_COMPLETED = 4
    const val CANCELED = 5


}
