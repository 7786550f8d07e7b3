/*
 * Holds an Int order count plus amount and title strings.
 */
package com.lorlador.kuaixiushifu.model

class DistributionDailyModel {
    var orderCount = 0
    var amount = ""
    var title = ""
}
