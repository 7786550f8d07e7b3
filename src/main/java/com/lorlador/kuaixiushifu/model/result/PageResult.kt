/*
 * Serializable page with current, page and total counts; Gson fills data from a data or list key.
 */
package com.lorlador.kuaixiushifu.model.result

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PageResult<T>(
    val current : Int,
    val page : Int,
    val total : Int,
    @SerializedName("data", alternate = ["list"])
    val data:  List<T>
) : Serializable
