/*
 * Callback that the grab-order list adapter calls with the order whose grab button was tapped.
 */
package com.lorlador.kuaixiushifu.ui.order.service

import com.lorlador.kuaixiushifu.model.GrabOrderModel

interface OnServiceGrabOrderListener {
    fun onGrab(data: GrabOrderModel)
}
