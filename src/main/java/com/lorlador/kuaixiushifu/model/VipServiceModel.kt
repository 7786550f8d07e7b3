/*
 * Mutable service item: fee, titles, itemType defaulting to 1, nullable rights list.
 */
package com.lorlador.kuaixiushifu.model

class VipServiceModel {
    var fee: Int = 0
    var serviceRights: List<VipServiceRightModel>? = null
    var itemType: Int = 1
    var title: String = ""
    var subTitle: String? = ""
    var timeLimited: String? = ""
}
