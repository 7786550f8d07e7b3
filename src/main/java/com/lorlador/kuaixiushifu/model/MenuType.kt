/*
 * The fixed set of eight kinds of menu entry a MenuModel can carry.
 */
package com.lorlador.kuaixiushifu.model

enum class MenuType {
    WALLET, VIP_CENTER, SHOW_RECEIPT_CODE, PRICE_LIST, MESSAGE, ACCESSORY_ORDER, DISTRIBUTION_CENTER, MY_POSITION
}
