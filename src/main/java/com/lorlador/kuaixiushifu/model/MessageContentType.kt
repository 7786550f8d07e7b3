/*
 * Maps message content kinds to the integer codes held in MessageModel.contentType.
 */
package com.lorlador.kuaixiushifu.model

enum class MessageContentType(val type: Int) {
    TEXT(1),
    HTML(2)
}
