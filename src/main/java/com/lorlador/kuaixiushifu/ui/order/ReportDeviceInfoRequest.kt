/*
 * Builds a request body from the device's build fields, its Android ID and a fixed app version
 * string. It then sends the body to the shared api's device report endpoint and returns that
 * result once the suspending call finishes.
 */
package com.lorlador.kuaixiushifu.ui.order

import android.os.Build
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.model.result.BaseResult
import com.lorlador.kuaixiushifu.util.DeviceUtil

suspend fun reportDeviceInfoRequest(): BaseResult<Any> {
    val requestBody = getRequestBody(
        mutableMapOf(
            "brand" to Build.BRAND,
            "deviceName" to Build.DEVICE,
            "model" to Build.MODEL,
            "systemName" to Build.VERSION.SDK_INT,
            "systemVersion" to Build.VERSION.RELEASE,
            "uniqueId" to DeviceUtil.getAndroidId(),
            "appVersion" to "1.1.9",
        )
    )
    return api.reportDeviceInfo(requestBody)
}
