package com.lorlador.kuaixiushifu.model

/**
 * 个人中心统计
 */
data class UserAnalysis(
        var tipMsg:String = "",
        var totalOrderCount :Int  = 0,
        var totalOrderDistance: Double = 0.0,
        var totalOrderMoney: String = "0",
        var totalOrderTime: String = "0"
) : ScoreModel()
