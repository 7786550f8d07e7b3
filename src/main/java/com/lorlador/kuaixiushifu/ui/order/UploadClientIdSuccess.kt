/*
 * Success callback for the client id upload that only saves a log entry.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.model.result.BaseResult
import com.lorlador.kuaixiushifu.util.LogUtil

val UploadClientIdSuccess: (BaseResult<Any>) -> Unit = {
    LogUtil.save("个推", "clientId上传成功")
}
