/*
 * Adapts the banner library's image loader to the app's ImageLoader. Each path is passed as a
 * string, or as null when the path is null.
 */
package com.lorlador.kuaixiushifu.util.banner

import android.content.Context
import android.widget.ImageView
import com.lorlador.kuaixiushifu.util.ImageLoader
import com.youth.banner.loader.ImageLoader as BannerLoader

/**
 * 轮播图图片加载：path 为图片地址
 */
class BannerImageLoader : BannerLoader() {

    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        ImageLoader.load(imageView, path?.toString())
    }
}
