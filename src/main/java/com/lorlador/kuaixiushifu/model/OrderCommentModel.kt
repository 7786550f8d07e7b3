/*
 * Order comment record built on ScoreModel; data-class equality compares only these eight
 * properties, not inherited ones.
 */
package com.lorlador.kuaixiushifu.model

import java.io.Serializable

data class OrderCommentModel(
        var createTime: String = "",
        var customerId: String = "",
        var id: Long = 0L,
        var orderComment: String = "",
        var orderId: String = "",
        var repairmanId: String = "",
        var status: Int = 0,
        var updateTime: String = ""

): ScoreModel(), Serializable
