/*
 * Mutable banner record: zero numbers, empty image string and null link by default.
 */
package com.lorlador.kuaixiushifu.model

class AdBannerModel {
    var id: Long = 0
    var imgSrc: String = ""
    var linkSource: String? = null
    var times = 0
}
