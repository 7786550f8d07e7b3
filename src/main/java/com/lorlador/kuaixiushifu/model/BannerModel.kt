/*
 * Holds a banner's image, link URL and title, each defaulting to an empty string.
 */
package com.lorlador.kuaixiushifu.model

data class BannerModel(
    var adHrefUrl: String = "",
    var adImage: String = "",
    var title: String = ""
)
