/*
 * Holds one amount flow record with a default for every field, so it can be built with no
 * arguments.
 */
package com.lorlador.kuaixiushifu.model

/**
 * amount is a Double, while oldAmount and nowAmount are strings that default to "0".
 */
data class AmountFlowModel(
    var amount: Double = 0.0,
    var amountType: Int = 0,
    var consumText: String = "",
    var consumType: Int = 0,
    var phone: String = "",
    var createTime: String = "",
    var id: Long = 0,
    var nowAmount: String = "0",
    var objectId: String = "",
    var objectType: Int = 0,
    var objectTypeText: String = "",
    var oldAmount: String = "0",
    var orderId: String = "",
    var payType: Int = 1,
    var payTypeText: String = "",
    var remark: String = ""
)
