/*
 * Robolectric tests of WebViewActivity against a freshly reset backend. The gift-pack test starts
 * the page the way the hall does and reports page load by hand. It then taps buy and checks both
 * the backend's cart and the activity that gets started. The plain-page test passes only a url
 * extra and expects the buy bar to stay hidden.
 */
package com.lorlador.kuaixiushifu.ui.webview

import android.content.Intent
import android.view.View
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.ui.mine.accessory.AccessoryCartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** 网页：礼包页面带购买栏，点“购买”把服务礼包加进商城购物车并打开购物车 */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    @Before
    fun setUp() {
        // Resetting before each test keeps cart entries from an earlier test from making
        // cartHasGiftPack true.
        TestSupport.freshBackend()
    }

    /**
     * True only when the backend's mallCarts list holds an entry with accountId 1 and goods_id
     * "901", the same id passed as the gift-pack parameter below.
     */
    private fun cartHasGiftPack(): Boolean = TestSupport.withBackendState { state ->
        state.list("mallCarts").any {
            it.asJsonObject.get("accountId").asInt == 1 && it.asJsonObject.get("goods_id").asString == "901"
        }
    }

    @Test
    fun giftPackPageAddsThePackToTheCartAndOpensIt() {
        TestSupport.loginAs()
        val url = HttpUrl.host + "api/news/news?id=3"
        // 接单大厅“去购买”打开的就是这个页面和参数
        val hall = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        WebViewActivity.start(hall, url, hashMapOf(WebViewActivity.PARAM_HOME_GIFT_PACK to "901"))
        // start() only records the intent on the hall's shadow. The activity is then built from
        // that intent, so the url and gift-pack extras set by start are what WebViewActivity
        // reads.
        val intent: Intent = shadowOf(hall).nextStartedActivity
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = shadowOf(activity.viewBinding.webView)
        assertEquals(url, web.lastLoadedUrl)
        // Before onPageFinished the loading view is still visible, which gives the test a state to
        // compare the one below against.
        assertEquals(View.VISIBLE, activity.viewBinding.loadingView.visibility)
        // 页面加载完（Robolectric 的 WebView 不真加载网页，由测试报告）
        web.webViewClient.onPageFinished(activity.viewBinding.webView, url)
        assertEquals(View.GONE, activity.viewBinding.loadingView.visibility)
        assertEquals(View.VISIBLE, activity.viewBinding.relGiftBuy.visibility)

        TestSupport.tap(activity.viewBinding.tvGiftBuy)
        // The cart is checked only after the activity is seen finishing; waitFor polls for it
        // instead of assuming the buy step is done right after the tap.
        TestSupport.waitFor { activity.isFinishing }
        assertTrue(cartHasGiftPack())
        assertEquals(AccessoryCartActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun plainPageHasNoBuyBar() {
        // There is no gift-pack extra here, so the page must come up without the buy bar.
        val activity = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent().putExtra("url", HttpUrl.WEB_PRIVATE_POLICY)).setup().get()
        // 代码里写死的地址也跟着 kx.host 走
        assertEquals(HttpUrl.host + "api/news/news?id=2", shadowOf(activity.viewBinding.webView).lastLoadedUrl)
        assertEquals(View.GONE, activity.viewBinding.relGiftBuy.visibility)
    }
}
