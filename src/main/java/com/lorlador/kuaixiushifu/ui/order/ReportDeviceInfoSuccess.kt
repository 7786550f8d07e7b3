/*
 * Success callback for the device report that ignores the returned result.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.model.result.BaseResult

val ReportDeviceInfoSuccess: (BaseResult<Any>) -> Unit = {
}
