/*
 * CommonImageInfo with a name; the constructor copies both arguments into the properties.
 */
package com.lorlador.kuaixiushifu.model

class OrderFaultPicModel(picUrl: String = "", name: String = "") : CommonImageInfo() {

    var name = ""

    init {
        this.picUrl = picUrl
        this.name = name
    }
}
