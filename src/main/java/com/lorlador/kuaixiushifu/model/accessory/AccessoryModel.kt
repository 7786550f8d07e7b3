/*
 * Holds one accessory or goods item as a Serializable data class, where Gson also reads the title
 * from goods_name and the image from goods_img or img. The skuLabelList getter turns the sku_label
 * JSON string into SkuLabelModel objects and stores the result in skuLabelLocalList, so later
 * reads reuse a non-empty list instead of parsing again.
 */
package com.lorlador.kuaixiushifu.model.accessory

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.lorlador.kuaixiushifu.util.GsonUtil
import java.io.Serializable

data class AccessoryModel(
    var id: Long = 0,
    var section_type: Int = 0,
    var group_id: Int = 0,
    var group_name: String? = null,
    var group_value: String? = null,
    @SerializedName(value = "title", alternate = ["goods_name"])
    var title: String = "",
    var description: String? = null,
    var market_price: Double = 0.0,
    var sale_num: String = "0",
    @SerializedName(value = "image", alternate = ["goods_img", "img"])
    var image: String = "",
    var unit_name: String = "",
    var price: Double = 0.0,
    var content: String? = null,
    var sku_json: String? = null,
    var image2: String? = null,
    var banners: String? = null,
    var goods_id: Long = 0,
    var create_time: String? = null,
    var num: Int = 1,
    var sku_label: String? = null,
    var unit_price: Double = 0.0,
    var skuLabelLocalList: List<SkuLabelModel>? = null,
    var coverImage: String = "",
    var amount: Double = 0.0,
    var serviceId: String = "",
    var sort: Int = 0,
    var tip:String = "",
    var unit:String = "",
    var count:Int = 1,
    var isInCart: Int = 0
) : Serializable {
    // Parses sku_label JSON lazily and caches the result in skuLabelLocalList
    val skuLabelList: List<SkuLabelModel> get() {
        // A cached list that is empty counts as not yet parsed, so an empty or unparseable label
        // is tried again on every access.
        if (skuLabelLocalList.isNullOrEmpty()) {
            skuLabelLocalList = if (sku_label.isNullOrEmpty()) {
                ArrayList()
            } else {
                try {
                    GsonUtil.fromJson(
                        sku_label,
                        object : TypeToken<List<SkuLabelModel>>() {}.type
                    )
                } catch (e: Exception) {
                    // A malformed sku_label gives an empty list instead of letting the exception
                    // reach the caller.
                    ArrayList()
                }
            }
        }
        return skuLabelLocalList!!
    }
}
