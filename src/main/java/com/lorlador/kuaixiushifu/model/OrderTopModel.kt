/*
 * Mutable holder of a name, a count and an amount, all kept as text.
 */
package com.lorlador.kuaixiushifu.model

class OrderTopModel {
    var name: String = ""
    var count: String = ""
    var amount: String = ""

}
