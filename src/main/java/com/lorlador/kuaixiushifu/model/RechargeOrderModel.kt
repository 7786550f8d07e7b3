/*
 * Serializable pairing of a recharge order id with its payment JSON text, which may be null.
 */
package com.lorlador.kuaixiushifu.model

import java.io.Serializable

data class RechargeOrderModel(
    /**
     * 充值订单ID
     */
    var orderId: String = "",

    /**
     * Json字符串
     */
    var payJsonStr: String? = ""

) : Serializable
