/*
 * Integer codes for coupon sources, numbered 1 to 8 in the same order as the inner comment lists
 * them.
 */
package com.lorlador.kuaixiushifu.model

object CouponSourceType {
    /**
     * 1:美团2:抖音 3:高德 4:小红书5:京东 6:快手 7:拼多多 8:淘宝
     */
    const val TYPE_MEITUAN = 1
    const val TYPE_DOUYIN = 2
    const val TYPE_GAODE = 3
    const val TYPE_XHS = 4
    const val TYPE_JD = 5
    const val TYPE_KUAISHOU = 6
    const val TYPE_PDD = 7
    const val TYPE_TAOBAO = 8

}
