/*
 * Binds each message to a single row layout that shows its title, time and body. messageText is
 * also used by the message dialog, so both render the body the same way. HTML content is converted
 * and trimmed, any other content is shown as is, and a null body becomes empty text.
 */
package com.lorlador.kuaixiushifu.ui.message

import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.MessageContentType
import com.lorlador.kuaixiushifu.model.MessageModel
import com.lorlador.kuaixiushifu.util.ext.fromHtml

class MessageAdapter : BaseRecyclerViewAdapter<MessageModel>() {

    override fun bindData(holder: BaseViewHolder, data: MessageModel, position: Int) {
        holder.setText(R.id.tv_title, data.title)
        holder.setText(R.id.tv_time, data.createTime)
        holder.setText(R.id.tv_content, messageText(data))
    }

    override fun getItemLayoutResId(data: MessageModel, position: Int): Int {
        return R.layout.adapter_message
    }
}

/**
 * 消息正文：HTML 消息转成文本显示
 */
fun messageText(model: MessageModel): CharSequence {
    val content = model.content ?: ""
    return if (model.contentType == MessageContentType.HTML.type) content.fromHtml().trim() else content
}
