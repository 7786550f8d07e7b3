/*
 * Integer codes for the order list tabs.
 */
package com.lorlador.kuaixiushifu.model

/**
 *  1，进行中   ;
 *  2，已取消  ;
 *  3，已完成
 */
object OrderTabStatus {
    /**
     * This is a different code from OrderStatus.IN_SERVICE, which is 3.
     */
    const val IN_SERVICE = 1

    const val COMPLETED = 3

    const val CANCELLED = 2
}
