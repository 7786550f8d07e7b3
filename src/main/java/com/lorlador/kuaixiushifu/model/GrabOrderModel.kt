/*
 * Grab-order entry with coordinates, timing, and an optional remark and pictures. canGrab starts
 * true.
 */
package com.lorlador.kuaixiushifu.model

class GrabOrderModel {
    var lng = 0.0
    var lat = 0.0
    var address = ""
    var order_id = ""
    var distance = ""
    var end_time = ""
    var countDown = 0
    var canGrab = true
    var remark:String? = null
    var pic1:String? = null
    var pic2:String? = null

    /**
     * Omits countDown, canGrab, remark and pictures from the output.
     */
    override fun toString(): String {
        return "GrabOrderModel(address='$address', order_id='$order_id', lng=$lng, lat=$lat, distance='$distance', end_time='$end_time')"
    }
}
