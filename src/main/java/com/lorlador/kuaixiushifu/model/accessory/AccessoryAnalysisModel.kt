/*
 * Value-equal record: parts title, count, percentage as string, service id.
 */
package com.lorlador.kuaixiushifu.model.accessory

data class AccessoryAnalysisModel(
    var count: Int = 0,
    var partsTitle: String = "",
    var percentage: String = "",
    var serviceId: String = ""
)
