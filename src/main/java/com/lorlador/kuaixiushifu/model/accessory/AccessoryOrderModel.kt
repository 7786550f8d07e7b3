/*
 * Holds one order's prices, delivery address, goods, payment, status and logistics details as a
 * single serializable record.
 */
package com.lorlador.kuaixiushifu.model.accessory

import com.lorlador.kuaixiushifu.model.AddressModel
import java.io.Serializable

/**
 * Every property has a default, so the class can be built with no arguments; status starts at 1,
 * while payStatus starts at 0. Only tradeNo is read-only. Java serialization succeeds only if a
 * non-null address and every goods item are serializable themselves.
 */
data class AccessoryOrderModel(
        var id:Int=0,
        var order_no:String="",
        var wallet_amount:Double=0.0,
        var order_total_price:Double=0.0,
        var express_fee:Double=0.0,
        var discount_amount:Double=0.0,
        var score_amount:Double=0.0,
        var coupon_amount:Double=0.0,
        var create_time:String="",
        var address: AddressModel?=null,
        var pay_price:Double=0.0,
        var pay_type:Int=0,//支付方式
        var status:Int=1,
        var pay_time:String="",
        var update_time:String?=null,
        var goods:List<AccessoryModel>?=null,
        var count:Int=0, //备件商品的总数量
        var order_remark:String?=null,
        var orderStatusText:String="",
        var payStatus:Int=0,//支付状态
        var payStatusText:String="",//支付状态
        var payTypeText:String="",

        var repairmanName:String="",
        var repairmanPhone:String="",
        var logisticsName:String?=null,
        var logisticsCode:String?=null,
        val tradeNo:String=""
        ):Serializable
