/*
 * Image entry handed to the preview library. getUrl returns filePath when isLocal is true and
 * picUrl otherwise. getBounds returns the optional rect, which may be null.
 */
package com.lorlador.kuaixiushifu.model

import com.previewlibrary.enitity.IThumbViewInfo
import com.previewlibrary.enitity.RectCopy

open class CommonImageInfo : IThumbViewInfo {
    var isLocal = false//是否是拍照获取的图片
    var rect: RectCopy? = null

    var filePath: String = ""//拍照获取的图片路径

    var picUrl: String = ""

    constructor()

    constructor(originUrl: String) {
        this.picUrl = originUrl
    }

    override fun getUrl(): String = if (isLocal) filePath else picUrl

    override fun getBounds(): RectCopy? = rect
}
