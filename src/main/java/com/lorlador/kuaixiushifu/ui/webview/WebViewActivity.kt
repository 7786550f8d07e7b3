/*
 * Shows a web page in a WebView and, when launched with a gift-pack service id, offers a buy bar
 * that adds that item to the accessory cart. Callers go through start, which packs the URL and an
 * optional serializable map into the Intent. initEventAndData reads both back, loads the page
 * behind a loading view, and stores the id in giftPackServiceId. The buy click later passes that
 * field to the view model and opens the cart, finishing this screen, only after the request
 * succeeds.
 */
package com.lorlador.kuaixiushifu.ui.webview

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.databinding.ActWebBinding
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.ui.mine.accessory.AccessoryCartActivity
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import android.content.Context

/**
 * webview
 */
class WebViewActivity :
    BaseActivity<ActWebBinding, WebViewModel>() {

    private var giftPackServiceId: String? = null //体验包服务id

    companion object {
        private const val PARAM_URL = "url"
        private const val PARAM_HASHMAP = "PARAM_HASHMAP"

        const val PARAM_HOME_GIFT_PACK = "PARAM_HOME_GIFT_PACK"

        /**
         * Does nothing when context is null; the map is only put when non-null, so
         * hasExtra(PARAM_HASHMAP) later tells whether one was passed.
         */
        fun start(context: Context?, url: String, mapParam: HashMap<String, Any>? = null) {
            context?.let {
                val intent = Intent(it, WebViewActivity::class.java)
                intent.putExtra(PARAM_URL, url)
                if (mapParam != null) {
                    intent.putExtra(PARAM_HASHMAP, mapParam)
                }
                it.startActivity(intent)
            }
        }
    }


    override fun initEventAndData(savedInstanceState: Bundle?) {
        val url = intent.getStringExtra(PARAM_URL)
        viewBinding.webView.apply {
            webViewClient = object : WebViewClient() {
                // Runs after each finished load, hiding the loading view and setting the toolbar
                // to the page title; a null title keeps the previous one.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    viewBinding.loadingView.visibility = View.GONE
                    view?.title?.let {
                        viewBinding.toolbar.setTitle(it)
                    }
                }
            }
            url?.let {
                viewBinding.loadingView.visibility = View.VISIBLE
                loadUrl(HttpUrl.follow(it))
            }
        }

        if (intent.hasExtra(PARAM_HASHMAP)) {
            val paramHashMap: HashMap<String, Any> = intent.getSerializableExtra(PARAM_HASHMAP) as HashMap<String, Any>
            giftPackServiceId = paramHashMap[PARAM_HOME_GIFT_PACK]?.toString()

            // A missing key or an empty value leaves relGiftBuy hidden.
            if (!giftPackServiceId.isNullOrEmpty()) {
                viewBinding.relGiftBuy.visibility = View.VISIBLE
            }
        }
    }

    override fun onViewClick() {
        viewBinding.tvGiftBuy.clickNoRepeat {
            viewModel.updateAccessoryCartCount(giftPackServiceId ?: "") {
                startActivity(Intent(this, AccessoryCartActivity::class.java))
                finish()
            }
        }
    }

    override fun observeLiveData() {
    }
}
