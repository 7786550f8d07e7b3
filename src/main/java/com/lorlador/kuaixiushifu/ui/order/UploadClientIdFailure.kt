/*
 * Logs a failed client id upload with its error code and message.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.model.result.FailedResult
import com.lorlador.kuaixiushifu.util.LogUtil

val UploadClientIdFailure: (FailedResult) -> Unit = {
    LogUtil.save("个推", "clientId上传失败->${it.code} --- ${it.msg}")
}
