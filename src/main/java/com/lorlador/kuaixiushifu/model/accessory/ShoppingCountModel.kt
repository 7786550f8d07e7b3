package com.lorlador.kuaixiushifu.model.accessory

/**
 * Both totals start at zero; totalfee is an Int, so no fractions.
 */
class ShoppingCountModel {
    //购物车 商品的件数
    var totalCount = 0
    //购物车 商品的总价
    var totalfee = 0
}
