/*
 * Mutable record with one integer field, fnum, and four string fields; RepairOrderModel keeps a
 * list of these.
 */
package com.lorlador.kuaixiushifu.model

class PartItem {

    var fnum: Int = 0

    var fname: String = ""

    var fprice: String = ""

    var ckprice: String = ""

    var id: String = ""

}
