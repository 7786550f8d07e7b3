/*
 * Starts the third-party SDKs (WeChat registration, GeTui push and Tencent navigation) only once
 * the stored privacy consent flag is set; before that start does nothing, so it has to be called
 * again after the user agrees.
 */
package com.lorlador.kuaixiushifu.app

import android.content.Context
import com.igexin.sdk.PushManager
import com.lorlador.kuaixiushifu.cache.SPCache
import com.tencent.map.navi.TencentNavi
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.navi.surport.utils.DeviceUtils

object AppStartHelper {

    fun start(context: Context) {
        if (SPCache.isAgreeUserPrivacy) {
            createWXShare()
            initGeTuiSdk(context)
            initTencentMap(context)
        }
    }

    /**
     * 创建微信分享
     */
    private fun createWXShare() {
        val wxApi = WXAPIFactory.createWXAPI(App.context, KXConfig.WX_APP_ID)
        wxApi.registerApp(KXConfig.WX_APP_ID)
    }

    /**
     * 初始化个推
     */
    private fun initGeTuiSdk(context: Context) {
        PushManager.getInstance().initialize(context)
    }

    /**
     * 初始化腾讯地图
     */
    private fun initTencentMap(context: Context) {
        val config = TencentNavi.Config()
        // The navigation config carries the device id returned by DeviceUtils.getImei.
        config.deviceId = DeviceUtils.getImei(context)
        TencentNavi.init(context, config)
    }
}
