/*
 * Title, order count and amount, all strings, unlike DistributionDailyModel's Int count.
 */
package com.lorlador.kuaixiushifu.model

class DistributionTopModel {
    var title = ""
    var orderCount = ""
    var amount = ""
}
