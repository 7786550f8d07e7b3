package com.lorlador.kuaixiushifu.ui.order.repair

import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.model.CommonImageInfo

fun uploadImageSuccess(
    commonImageInfo: CommonImageInfo,
    filename: String,
    callBack: () -> Unit
) {
    // Marks the image remote before callBack runs; full https URLs are not rebuilt, but like the
    // built ones they move to the kx.host machine when that property is set (HttpUrl.follow).
    commonImageInfo.isLocal = false
    commonImageInfo.picUrl = HttpUrl.follow(
        if (filename.startsWith("https://")) filename else {
            // Example: "kuaixiu/images/a.jpg" becomes "/a.jpg", then the images base URL plus
            // "/a.jpg".
            if (filename.startsWith("kuaixiu/images")) {
                filename.replace("kuaixiu/images", "")
            } else {
                filename
            }.let {
                if (it.startsWith("/")) {
                    "https://oss.example/kuaixiu/images$it"
                } else {
                    "https://oss.example/kuaixiu/images/$it"
                }

            }
        })
    callBack.invoke()
}
