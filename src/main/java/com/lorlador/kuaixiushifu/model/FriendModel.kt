/*
 * Serializable friend record. Annotated fields also accept PascalCase JSON keys, so either casing
 * deserializes.
 */
package com.lorlador.kuaixiushifu.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FriendModel: Serializable {
    @SerializedName(value = "isVip", alternate = ["IsVip"])
    var isVip = false
    /**
     * mallOrderCount and mallOrderMoney have no alternate names, so only these exact keys fill
     * them.
     */
    var mallOrderCount = 0
    var mallOrderMoney = 0.0
    @SerializedName(value = "name", alternate = ["Name"])
    var name = ""
    /**
     * phone and headImg are nullable; name and vipDate are not.
     */
    @SerializedName(value = "phone", alternate = ["Phone"])
    var phone: String? = ""
    @SerializedName(value = "vipDate", alternate = ["VipDate"])
    var vipDate = ""
    /**
     * 头像图片
     */
    @SerializedName(value = "headImg", alternate = ["HeadImg"])
    var headImg: String? = ""
}
