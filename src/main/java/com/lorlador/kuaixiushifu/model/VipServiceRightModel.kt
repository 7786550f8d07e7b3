/*
 * Entry type of VipServiceModel.serviceRights, holding a title and integer dot.
 */
package com.lorlador.kuaixiushifu.model

class VipServiceRightModel {
    var title: String = ""
    var dot: Int = 0
}
