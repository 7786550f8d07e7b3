/*
 * Serializable page of items with preId, lastId and more; Gson fills data from a JSON data or list
 * key.
 */
package com.lorlador.kuaixiushifu.model.result

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PageOrderResult <T>(
    val preId : Int,
    val lastId : Int = 0,
    val more : Boolean,
    @SerializedName("data", alternate = ["list"])
    val data: List<T>
  ) : Serializable
