/*
 * Serializable part series linked to a brand by brandId, with price bounds kept as strings; the
 * annotated fields accept camelCase or snake_case JSON keys.
 */
package com.lorlador.kuaixiushifu.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PartSeriesModel : Serializable {

    val id: String = ""

    @SerializedName(value = "seriesName", alternate = ["series_name"])
    val seriesName: String = ""

    @SerializedName(value = "brandId", alternate = ["brand_id"])
    val brandId: String = ""

    @SerializedName(value = "brandName", alternate = ["brand_name"])
    val brandName: String = ""


    @SerializedName(value = "seriesPriceMin", alternate = ["series_price_min"])
    val seriesPriceMin: String = ""

    @SerializedName(value = "seriesPriceMax", alternate = ["series_price_max"])
    val seriesPriceMax: String = ""

    /**
     * Only this class can assign it, so outside code reads null unless deserialization filled it.
     */
    var img: String? = null
        private set
}
