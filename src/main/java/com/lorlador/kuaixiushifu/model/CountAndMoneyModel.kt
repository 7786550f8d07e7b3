/*
 * Serializable base holding a Double fee total and an Int count, both starting at zero.
 */
package com.lorlador.kuaixiushifu.model

import java.io.Serializable

open class CountAndMoneyModel : Serializable {
    var totalfee = 0.0
    var totalCount = 0
}
