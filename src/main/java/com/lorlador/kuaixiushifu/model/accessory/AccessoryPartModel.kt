/*
 * Serializable data for one accessory part, with every field defaulted.
 */
package com.lorlador.kuaixiushifu.model.accessory

import java.io.Serializable

/**
 * Only count is var, so quantity can change after construction.
 */
data class AccessoryPartModel(
    var count: Int = 0,
    val coverImage: String = "",
    val id: Long = 1,
    val partsOrderId: String = "",
    val partsTitle: String = "",
    val purchaseAmount: Double = 0.0,
    val serviceId: String = "",
    val tip: String = "",
    val unit: String = ""
) : Serializable
