/*
 * Failure callback for the device report that ignores every failure.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.model.result.FailedResult

val ReportDeviceInfoFailure: (FailedResult) -> Unit = {
}
