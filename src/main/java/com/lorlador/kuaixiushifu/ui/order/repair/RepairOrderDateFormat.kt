/*
 * Returns a new separator-free year-month-day formatter on each call.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import java.text.SimpleDateFormat

object RepairOrderDateFormat : () -> SimpleDateFormat {

    override fun invoke(): SimpleDateFormat = SimpleDateFormat("yyyyMMdd")
}
