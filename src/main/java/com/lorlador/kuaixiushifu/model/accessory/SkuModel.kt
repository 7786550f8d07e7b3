/*
 * Named, serializable group of SkuItemModel entries in a mutable list that starts empty.
 */
package com.lorlador.kuaixiushifu.model.accessory

import java.io.Serializable

class SkuModel : Serializable{
    var name = ""
    var skus = mutableListOf<SkuItemModel>()
}
