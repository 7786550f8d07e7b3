/*
 * Serializable part with a type id and minimum and maximum prices kept as strings; each annotated
 * field accepts its camelCase or snake_case JSON key.
 */
package com.lorlador.kuaixiushifu.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PartModel : Serializable {

    val id: String = ""

    val name: String = ""

    @SerializedName(value = "typeId", alternate = ["type_id"])
    val typeId: String = ""

    @SerializedName(value = "minPrice", alternate = ["min_price"])
    val minPrice: String = ""

    @SerializedName(value = "maxPrice", alternate = ["max_price"])
    val maxPrice: String = ""
}
