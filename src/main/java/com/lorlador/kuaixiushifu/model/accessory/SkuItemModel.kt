/*
 * Mutable serializable pair of a price and a label.
 */
package com.lorlador.kuaixiushifu.model.accessory

import java.io.Serializable

class SkuItemModel : Serializable{
    var price = 0.0
    var label = ""
}
