/*
 * Holds one order's customer, repairman, payment, location and status data as a single mutable
 * data class, with nested lists of accessories and status records plus optional comment, servicer
 * and coupon objects. It implements Serializable, so each nested model type it refers to must also
 * be Serializable for a populated instance to serialize.
 */
package com.lorlador.kuaixiushifu.model

import com.lorlador.kuaixiushifu.model.accessory.AccessoryModel
import java.io.Serializable

/**
 * Every property has a default, so the JVM also gets a no-argument constructor. rmServices and
 * statusList default to null rather than empty lists.
 */
data class OrderModel(
        var accountPay: Int = 0,
        var address: String = "",
        var commentStatus: Int = 0,
        var couponCode: String = "",
        var couponPay: Int = 0,
        var createTime: String = "",
        var customerId: String = "",
        var customerName: String = "",
        var customerPhone: String = "",
        var fullAddress: String = "",
        var id: Long = 0,
        var lat: Double = 0.0,
        var lng: Double = 0.0,
        var orderId: String = "",
        var orderStatus: Int = 0,
        var orderStatusText: String = "",
        var orderType: Int = 0,
        var payStatusText: String = "",
        var payTime: String = "",
        var payType: Int = 0,
        var regionFullName: String = "",
        var repairmanId: String = "",
        var repairmanName: String = "",
        var repairmanPhone: String = "",
        var rmServices: List<AccessoryModel>? = null,
        var statusList: List<OrderStatusRecordModel>? = null,
        var serviceDesTip: String? = "",
        var tradeNo: String = "",
        var mainpic: String? = "",
        var badpic: String? = "",
        var remark: String? = "",
        var orderComment: OrderCommentModel? = null,
        var servicer: ServicerModel? = null,
        var remarkTitle: String? = null,
        var quan: CouponModel? = null
) : Serializable
