/*
 * Serializable goods line item. Most fields carry a snake_case alternate key, so either naming
 * fills them. Prices and amounts are Doubles defaulting to 0.0. orderId and shopId are Int, while
 * the other ids are Long.
 */
package com.lorlador.kuaixiushifu.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GoodModel : Serializable {
    @SerializedName(value = "customerId", alternate = ["customer_id"])
    var customerId: Long = 0
    @SerializedName(value = "discountPrice", alternate = ["discount_price"])
    var discountPrice = 0.0
    @SerializedName(value = "dist1Profile", alternate = ["dist1_profie"])
    var dist1Profile = 0.0
    @SerializedName(value = "dist2Profile", alternate = ["dist2_profie"])
    var dist2Profile = 0.0
    @SerializedName(value = "distProfileStatus", alternate = ["dist_profie_status"])
    var distProfileStatus = 0
    @SerializedName(value = "distProfileType", alternate = ["dist_profie_type"])
    var distProfileType = 0
    @SerializedName(value = "expressId", alternate = ["express_id"])
    var expressId: Long = 0
    @SerializedName(value = "goodsId", alternate = ["goods_id"])
    var goodsId: Long = 0
    /**
     * id and num have no alternate key, so they map only by these exact names, as do status,
     * title, img and remark.
     */
    var id: Long = 0
    var num = 0
    @SerializedName(value = "orderId", alternate = ["order_id"])
    var orderId = 0
    @SerializedName(value = "scoreAmount", alternate = ["score_amount"])
    var scoreAmount = 0.0
    @SerializedName(value = "shopId", alternate = ["shop_id"])
    var shopId: Int = 0
    var status = 0
    /**
     * totalPrice is its own field. Nothing here computes it from unitPrice and num.
     */
    @SerializedName(value = "totalPrice", alternate = ["total_price"])
    var totalPrice = 0.0
    @SerializedName(value = "unitPrice", alternate = ["unit_price"])
    var unitPrice = 0.0
    var title = ""
    @SerializedName(value = "skuLabel", alternate = ["sku_label"])
    var skuLabel = ""//规格
    @SerializedName(value = "groupName", alternate = ["group_name"])
    var groupName = ""//组名
    /**
     * groupValue sits beside groupName, and both default to empty strings, not null.
     */
    @SerializedName(value = "groupValue", alternate = ["group_value"])
    var groupValue = ""
    var img = ""
    var remark = ""
    @SerializedName(value = "serviceRemark", alternate = ["service_remark"])
    var serviceRemark = ""//服务商备注
    /**
     * createTime stays a raw string, with no date parsing in this class.
     */
    @SerializedName(value = "createTime", alternate = ["create_time"])
    var createTime = ""
}
