/*
 * One page of messages: id cursors that default to "0", a more-pages flag, and a nullable list.
 */
package com.lorlador.kuaixiushifu.model

class MessageListResultModel {
    var preId = "0" //上次请求的最小id

    var lastId = "0" //本次请求最后一个id

    var more = false //是否还有下一页

    var list: List<MessageModel>? = null
}
