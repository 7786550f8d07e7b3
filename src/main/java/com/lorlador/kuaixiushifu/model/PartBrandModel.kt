/*
 * Serializable part brand; Gson reads brandName from either the camelCase or the snake_case JSON
 * key.
 */
package com.lorlador.kuaixiushifu.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PartBrandModel : Serializable {

    val id: String = ""

    @SerializedName(value = "brandName", alternate = ["brand_name"])
    val brandName: String = ""
}
