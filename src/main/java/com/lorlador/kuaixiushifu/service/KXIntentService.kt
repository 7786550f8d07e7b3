/*
 * Receives callbacks from the push SDK and hands them to the app through EventBus. The client ID
 * is posted sticky. Pass-through payloads are decoded as JSON. When "code" is "001", the "body" is
 * parsed into a GrabOrderModel and posted.
 */
package com.lorlador.kuaixiushifu.service

import android.content.Context
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.lorlador.kuaixiushifu.model.ClientIdModel
import com.lorlador.kuaixiushifu.model.GrabOrderModel
import com.lorlador.kuaixiushifu.util.GsonUtil
import com.lorlador.kuaixiushifu.util.LogUtil
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 透传消息
 */
class KXIntentService : GTIntentService() {

    companion object {
        private const val TAG = "KXIntentService"
    }

    override fun onReceiveClientId(context: Context, clientid: String) {
        super.onReceiveClientId(context, clientid)
        LogUtil.save("个推", "clientId-$clientid")

        // The sticky post keeps the latest ClientIdModel, so subscribers that register later still
        // receive it.
        EventBus.getDefault().postSticky(ClientIdModel(clientid))
    }

    override fun onNotificationMessageArrived(context: Context, msg: GTNotificationMessage) {
        super.onNotificationMessageArrived(context, msg)
    }

    override fun onReceiveMessageData(context: Context, msg: GTTransmitMessage) {
        super.onReceiveMessageData(context, msg)

        // A null payload has nothing to parse.
        val payload = msg.payload ?: return

        try {
            val json = String(payload)
            LogUtil.show(TAG, "透传消息：$json")

            val jsonObject = JSONObject(json)
            // opt returns the raw value, so only the string "001" matches; a number 1 or a missing
            // key matches no branch.
            val code = jsonObject.opt("code")

            when (code) {
                "001" -> { // 抢单消息
                    val bodyStr = jsonObject.optString("body")
                    val model = GsonUtil.fromJson(bodyStr, GrabOrderModel::class.java)
                    println("透传消息解析===$model")

                    // This is a plain post, so only subscribers registered right now receive it.
                    EventBus.getDefault().post(model)
                }
            }
        } catch (e: Exception) {
            // Malformed JSON or a failed parse drops the message after printing.
            e.printStackTrace()
        }
    }
}
