/*
 * Mutable serializable holder of a price, a name and a label.
 */
package com.lorlador.kuaixiushifu.model.accessory

import java.io.Serializable

class SkuLabelModel : Serializable{
    var price = 0.0
    var name = ""
    var label = ""
}
