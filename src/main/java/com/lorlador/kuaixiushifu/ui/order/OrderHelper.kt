/*
 * Turns a numeric coupon source type into its display label and icon, for showing where a coupon
 * came from.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.R

object OrderHelper {
    /**
     * Codes 1 to 8 each map to a platform-specific label and mipmap icon. For example, 5 returns
     * the fifth pair, and null or 9 returns null.
     */
    fun getCouponResourceType(sourceType:Int?):Pair<String,Int>?{
        return when (sourceType) {
            1 -> Pair("美团券",R.mipmap.coupon_type_meituan)
            2 -> Pair("抖音券",R.mipmap.coupon_type_douyin)
            3 -> Pair("高德券",R.mipmap.coupon_type_gaode)
            4 -> Pair("小红书券",R.mipmap.coupon_type_xhs)
            5 -> Pair("京东券",R.mipmap.coupon_type_jd)
            6 -> Pair("快手券",R.mipmap.coupon_type_kuaishou)
            7 -> Pair("拼多多券",R.mipmap.coupon_type_pdd)
            8 -> Pair("淘宝券",R.mipmap.coupon_type_taobao)
            else -> null
        }
    }

}
