/*
 * Four fee amounts stored as strings, each defaulting to "0.0" rather than empty.
 */
package com.lorlador.kuaixiushifu.model

class FeeModel {
    var totalFee = "0.0"
    var goodsFee = "0.0"
    var workFee = "0.0"
    var tuoCheFee = "0.0"
}
