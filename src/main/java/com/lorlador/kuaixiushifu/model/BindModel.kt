/*
 * Holds bound Alipay account, bank card, bank name and real name as Serializable strings.
 */
package com.lorlador.kuaixiushifu.model

import java.io.Serializable

data class BindModel(
    var alipay: String = "",
    var bankCard: String = "",
    var bankName: String = "",
    var realName: String = ""
) : Serializable
