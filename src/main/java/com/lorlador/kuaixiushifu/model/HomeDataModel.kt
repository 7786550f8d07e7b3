/*
 * Holds data that Gson reads from JSON: online and verification state, VIP status and expiry,
 * profile name and picture, and order counts and amounts. Every field has a default, so any key
 * missing from the JSON leaves that default in place.
 */
package com.lorlador.kuaixiushifu.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class HomeDataModel : Serializable {
    /**
     * Each annotated field accepts either the camelCase key or its PascalCase alternate.
     */
    @SerializedName(value = "onlineState", alternate = ["OnlineState"])
    var onlineState = 0 //在线状态
    /**
     * This field has no annotation, so only the exact key isRealName sets it.
     */
    var isRealName = 0 //是否已认证

    @SerializedName(value = "showTip", alternate = ["ShowTip"])
    var showTip = 0

    @SerializedName(value = "totalOrderTime", alternate = ["TotalOrderTime"])
    var totalOrderTime: Long = 0 //订单总时长

    @SerializedName(value = "vipStatus", alternate = ["VipStatus"])
    var vipStatus = false //true vip身份

    @SerializedName(value = "name", alternate = ["Name"])
    var name = "" //姓名

    @SerializedName(value = "headImg", alternate = ["HeadImg"])
    var headImg = "" //头像

    @SerializedName(value = "vipDate", alternate = ["VipDate"])
    var vipDate = "" //vip时长过期时间

    @SerializedName(value = "currentTime", alternate = ["CurrentTime"])
    var currentTime = ""

    @SerializedName(value = "repairmanId", alternate = ["RepairmanId"])
    var repairmanId = ""

    /**
     * The default of 1 equals JobType.PART.
     */
    @SerializedName(value = "jobType", alternate = ["JobType"])
    var jobType = 1 //工作类型:1兼职 2全职

    /**
     * The counts and amounts below are held as strings, not numbers.
     */
    @SerializedName(value = "unfinished", alternate = ["Unfinished"])
    var unfinished = ""

    @SerializedName(value = "finished", alternate = ["Finished"])
    var finished = ""

    @SerializedName(value = "orderTotal", alternate = ["OrderTotal"])
    var orderTotal = ""

    @SerializedName(value = "orderAmount", alternate = ["OrderAmount"])
    var orderAmount = ""

    @SerializedName(value = "avgAmount", alternate = ["AvgAmount"])
    var avgAmount = ""

    @SerializedName(value = "bzjAmount", alternate = ["BzjAmount"])
    var bzjAmount = ""

    @SerializedName(value = "totalOrderMoney", alternate = ["TotalOrderMoney"])
    var totalOrderMoney = ""

    /**
     * Like cardTip, this field has no annotation and matches only its own name.
     */
    var startTotal = "" //开工总金额

    var cardTip = ""
}
