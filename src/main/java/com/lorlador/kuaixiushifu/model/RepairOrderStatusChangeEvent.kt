/*
 * Plain class without value equality that carries an order id and an integer status.
 */
package com.lorlador.kuaixiushifu.model

class RepairOrderStatusChangeEvent(val orderId: String, val orderStatus: Int)
