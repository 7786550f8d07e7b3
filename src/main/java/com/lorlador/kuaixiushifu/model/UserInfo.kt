/*
 * Holds one user's profile as a mutable data class in which every field has a default, so an empty
 * instance needs no arguments.
 */
package com.lorlador.kuaixiushifu.model

/**
 * Money amounts and coordinates are stored as strings defaulting to "0.0" and "0", so callers must
 * parse them before doing arithmetic.
 */
data class UserInfo(var address:String = "", var amount:String = "0.0",
                    var bzjAmount:String = "0.0", var area:Int = 0, var city:Int = 0,
                    var createTime:String = "", var geTuiId:String = "",
                    var headImg:String = "", var id:Int = 0,
                    var inviterRepairmanId:String = "", var isRealName:Int = 0,
                    var lat:String = "0", var lng:String = "0",
                    var name:String = "", var phone:String = "", var province:Int = 0,
                    var repairmanId:String = "", var sex:Int = 0,
                    var startTotal:String = "0.0", var onlineState:Int = 0)
