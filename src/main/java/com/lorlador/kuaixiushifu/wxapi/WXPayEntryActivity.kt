/*
 * Handles payment callbacks from the WeChat SDK. Intents from onCreate and onNewIntent go to the
 * lazily created API. A pay response posts a WxPayEvent on the default EventBus, true only on
 * ERR_OK, and then finishes. Authorization responses and non-payment responses return without
 * calling finish, so the activity stays open for them.
 */
package com.lorlador.kuaixiushifu.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lorlador.kuaixiushifu.app.KXConfig
import com.lorlador.kuaixiushifu.model.WxPayEvent
import com.lorlador.kuaixiushifu.util.LogUtil
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * 微信支付回调界面
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private val api: IWXAPI by lazy {  WXAPIFactory.createWXAPI(this , KXConfig.WX_APP_ID)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent keeps getIntent consistent with what was just handled.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onResp(baseResp: BaseResp) {
        if (baseResp is SendAuth.Resp) {
            // This returns without finish, unlike the WXEntryActivity handler.
            return
        }
        // The log tag reads WXEntryActivity here too, so output from both activities shares one
        // tag.
        LogUtil.show("WXEntryActivity", "微信支付 onResp type: ${baseResp.type}")
        // 微信支付回调
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LogUtil.show("WXEntryActivity", "微信支付 onResp errCode: ${baseResp.errCode}")
            when (baseResp.errCode) {
                BaseResp.ErrCode.ERR_OK -> { //支付成功
                    EventBus.getDefault().post(WxPayEvent(true))
                    finish()
                }
                // Cancellation and other errors both post false. Each branch posts before
                // finishing.
                BaseResp.ErrCode.ERR_USER_CANCEL -> { //用户取消
                    EventBus.getDefault().post(WxPayEvent(false))
                    finish()
                }
                else -> { //支付失败
                    EventBus.getDefault().post(WxPayEvent(false))
                    finish()
                }
            }
        }

    }

    /**
     * Requests from WeChat are ignored.
     */
    override fun onReq(baseReq: BaseReq) {}

}
