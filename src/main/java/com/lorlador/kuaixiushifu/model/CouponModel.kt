/*
 * Serializable coupon record. Each annotated field accepts either its camelCase key or its
 * snake_case alternate.
 */
package com.lorlador.kuaixiushifu.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CouponModel : Serializable {
    var id: Long = 0
    val amount = ""

    @SerializedName(value = "sourceType", alternate = ["source_type"])
    var sourceType = 0

    var status = 0

    var qrcode = ""

    /**
     * orderNo is nullable, unlike the other strings here, so readers must handle null.
     */
    @SerializedName(value = "orderNo", alternate = ["order_no"])
    var orderNo: String? = ""

    @SerializedName(value = "createTime", alternate = ["create_time"])
    var createTime: String = ""

    val weikuan = ""
}
