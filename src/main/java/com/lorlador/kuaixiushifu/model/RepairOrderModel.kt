/*
 * Serializable, fully mutable repair order holding ids, a status code, contact names and phones,
 * addresses, comma-separated picture lists and vehicle info. It also holds its parts as PartItem
 * entries and an optional FeeModel. Only the phone, address, fittings and fee fields are nullable,
 * so only those need null checks.
 */
package com.lorlador.kuaixiushifu.model

import java.io.Serializable

class RepairOrderModel : Serializable {

    /**
     * 订单ID
     */
    var orderid: String = ""


    var evband: String = ""


    /**
     * 订单状态
     */
    var status: Int = 0


    /**
     * 用户ID
     */
    var customerid: String = ""

    /**
     * 保修码、理赔号
     */
    var bacode: String = ""


    /**
     * 车牌号
     */
    var carcard: String = ""

    /**
     * 拖车公司客户
     */
    var wzname: String = ""


    /**
     * 拖车公司联系电话
     */
    var wzphone: String? = ""

    var hname: String = ""

    var hphone: String? = ""


    /**
     * 定损人姓名
     */
    var dsname: String = ""


    /**
     * 定损人电话
     */
    var dsphone: String? = ""

    /**
     * 地址
     */
    var address: String? = ""

    var wxname: String = ""
    var wxphone: String = ""

    var wxaddress: String = ""

    /**
     * 修车图片，以英文,分割
     */
    var xcpics: String = ""
    /**
     * 维修前图片，以英文,分割
     */
    var wxqpics: String = ""

    /**
     * 维修后图片，以英文,分割
     */
    var wxhpics: String = ""

    /**
     * 车型
     */
    var evtype: String = ""

    /**
     * 订单status文本
     */
    var orderStatusText: String = ""

    var createtime: String = ""

    var bxtypetext: String = ""

    /**
     * This stays null until it is set, so an order with no list differs from one with an empty
     * list.
     */
    var fittings: List<PartItem>? = null

    var fee: FeeModel? = null

}
