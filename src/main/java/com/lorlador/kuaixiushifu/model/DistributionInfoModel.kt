/*
 * Four summary figures, all kept as strings that default to empty, not numbers.
 */
package com.lorlador.kuaixiushifu.model

class DistributionInfoModel {
    var orderCount = ""
    var personCount = ""
    var unrecordedAmount = ""
    var recordedAmount = ""
}
