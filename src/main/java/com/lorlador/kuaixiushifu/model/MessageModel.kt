/*
 * Gson model of one message; annotated fields take camelCase or PascalCase keys, while id matches
 * only its exact name.
 */
package com.lorlador.kuaixiushifu.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MessageModel : Serializable {
    val id = "" //消息id

    @SerializedName(value = "receiverId", alternate = ["ReceiverId"])
    val receiverId = "" //消息接收者id

    @SerializedName(value = "content", alternate = ["Content"])
    var content: String? = null //消息内容
        /**
         * Only Gson's reflection or this class can assign content; other code can only read it.
         */
        private set

    @SerializedName(value = "title", alternate = ["Title"])
    val title = "" //消息标题

    @SerializedName(value = "createTime", alternate = ["CreateTime"])
    val createTime = "" //创建时间

    /**
     * Kept as the raw Int and defaults to TEXT's code 1.
     */
    @SerializedName(value = "contentType", alternate = ["ContentType"])
    val contentType = MessageContentType.TEXT.type //消息类型 1text 2html
}
