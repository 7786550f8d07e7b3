/*
 * Plain class that pairs an orderId with a qrcode string and compares by identity.
 */
package com.lorlador.kuaixiushifu.model

class ServiceOrderCouponChangeEvent(val orderId: String, val qrcode: String)
