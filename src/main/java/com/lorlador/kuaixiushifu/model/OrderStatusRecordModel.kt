/*
 * One entry in an order's status history, holding timestamps, a position, a status code and its
 * text; as a data class it compares by value.
 */
package com.lorlador.kuaixiushifu.model

import java.io.Serializable

data class OrderStatusRecordModel(
    val createTime: String = "",
    val lat:Double = 0.0,
    val lng:Double = 0.0,
    val orderId: String = "",
    val remark: String = "",
    val status: Int = 0,
    val statusText: String = "",
    val updateTime: String = "",
) : Serializable
