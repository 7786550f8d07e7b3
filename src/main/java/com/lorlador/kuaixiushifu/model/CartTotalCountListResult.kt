/*
 * Wraps a nullable list of generic items with the cart's item quantity, item kinds, and totals at
 * market and actual price, all starting at zero.
 */
package com.lorlador.kuaixiushifu.model

import java.io.Serializable

class CartTotalCountListResult<T> : Serializable {
    /**
     * 购物车item数量
     */
    var num = 0

    /**
     * 购物车item种类
     */
    var count = 0

    /**
     * 购物车总价(市场价)
     */
    var total_market_price = 0.0

    /**
     * 购物车总价
     */
    var total_price = 0.0

    /**
     * 列表
     */
    var list: List<T>? = null
}
