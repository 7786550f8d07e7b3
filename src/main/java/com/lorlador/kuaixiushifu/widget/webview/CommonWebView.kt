/*
 * A WebView that configures itself once at construction: JavaScript and DOM storage on, zoom
 * locked, a wide viewport with an initial scale taken from the screen width, media autoplay
 * allowed, and mixed content in compatibility mode.
 */
package com.lorlador.kuaixiushifu.widget.webview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.lorlador.kuaixiushifu.util.ext.getScreenWidth

class CommonWebView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    init {
        val settings: WebSettings = getSettings()
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true

        //不允许放大缩小
        settings.setSupportZoom(false)
        // Pinning text zoom at 100 keeps page text at its authored size.
        settings.textZoom = 100
        settings.displayZoomControls = false

        //自适应手机屏幕缩放
        settings.useWideViewPort = true
        this.setPadding(0, 0, 0, 0)
        // The scale is a percentage. For example, a width of 1080 gives 1080 / 640.0 * 100 =
        // 168.75, which truncates to 168.
        this.setInitialScale(((getScreenWidth() / 640.0) * 100).toInt())

        //允许自动播放媒体
        settings.mediaPlaybackRequiresUserGesture = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        requestFocus(View.FOCUS_DOWN)
    }

    override fun setOverScrollMode(mode: Int) {
        // Any exception from the superclass is swallowed, so this call never fails for callers.
        try {
            super.setOverScrollMode(mode)
        } catch (e: Exception) {
        }
    }
}
