/*
 * Holds a mutable account record, including a token string, and implements Serializable.
 */
package com.lorlador.kuaixiushifu.model

import java.io.Serializable

/**
 * Every field has a default, so it can be built with no arguments; equality compares all
 * constructor properties.
 */
data class UserModel(var accountName:String = "", var id:Int = 0,
                     var nickName:String = "", var phone:String = "",
                     var repairmanId:String = "", var roleType:Int = 0,
                     var token:String = "", var headImg:String = "") : Serializable
