/*
 * Wraps a nullable generic payload with the cart item count and total money, both starting at
 * zero.
 */
package com.lorlador.kuaixiushifu.model

import java.io.Serializable

class CartCountResult<T> : Serializable {

    /**
     * 购物车item数量
     */
    var cartCount = 0

    /**
     * 购物车总价
     */
    var cartTotalMoney = 0.0

    /**
     * 数据
     */
    var data: T? = null
}
