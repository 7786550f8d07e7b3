/*
 * Shows a centered dialog with a rotating banner of ad images, and opens the link of a tapped ad
 * in a web view. The ad list is passed to the secondary constructor and filled before any
 * lifecycle callback runs. setWindow dismisses the dialog at once if that list is empty; otherwise
 * initEventAndData turns the list into image sources and maps banner taps back to it by position.
 * The close icon dismisses the dialog.
 */
package com.lorlador.kuaixiushifu.ui.news

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import com.lorlador.kuaixiushifu.base.BaseDialogFragment
import com.lorlador.kuaixiushifu.base.NoViewModel
import com.lorlador.kuaixiushifu.databinding.DlNewsBinding
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.model.AdBannerModel
import com.lorlador.kuaixiushifu.ui.webview.WebViewActivity
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.banner.BannerImageLoader

/**
 * The no-arg constructor leaves adList empty, so a dialog built this way is dismissed in
 * setWindow.
 */
class NewsDialogFragment() : BaseDialogFragment<DlNewsBinding, NoViewModel>() {

    private var adList = mutableListOf<AdBannerModel>()

    constructor(list: List<AdBannerModel>) : this() {
        this.adList.addAll(list)
    }

    override fun setWindow(window: Window) {
        if (adList.isNullOrEmpty()){
            dismiss()
            return
        }
        setWindowParam(window, -2, -2, Gravity.CENTER, 0.5f,false)
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        val imgList = mutableListOf<String>()
        adList.forEach {
            imgList.add(it.imgSrc)
        }
        // imgList keeps adList's order, so the banner position in the listener indexes adList
        // directly; slides change every 4000 ms.
        viewBinding.banner.setImages(imgList).setDelayTime(4000).setImageLoader(BannerImageLoader()).setOnBannerListener {
            var href = adList[it].linkSource
            if (href.isNullOrEmpty()){
                return@setOnBannerListener
            }
            // Relative "news?" links point to the news API; other links must be absolute http(s) URLs
            if (href.startsWith("news?")){
                href = HttpUrl.host + "api/news/" + href
            } else if (!href.startsWith("http")) {
                return@setOnBannerListener
            }
            // If the fragment has no context, the tap is ignored.
            context?.let { c -> WebViewActivity.start(c, href) }
        }.start()

    }

    override fun onViewClick() {
        viewBinding.ivClose.clickNoRepeat {
            dismiss()
        }
    }

    override fun observeLiveData() {
    }

}
