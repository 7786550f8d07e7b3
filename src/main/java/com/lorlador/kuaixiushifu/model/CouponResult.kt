/*
 * Coupon list with two Long id fields, a more flag, and a list that may be null.
 */
package com.lorlador.kuaixiushifu.model

/**
 * 赠送列表
 */
class CouponResult {
    var preId: Long = 0
    var lastId: Long = 0
    var more = false
    var list: List<CouponModel>? = null
}
