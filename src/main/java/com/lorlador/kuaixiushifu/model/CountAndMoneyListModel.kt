/*
 * Adds a cart count and a nullable generic item list to the inherited totals.
 */
package com.lorlador.kuaixiushifu.model

import java.io.Serializable

class CountAndMoneyListModel<T> : CountAndMoneyModel(), Serializable {
    var cartCount = 0
    var data: List<T>? = null
}
