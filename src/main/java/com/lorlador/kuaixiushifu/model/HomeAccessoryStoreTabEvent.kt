/*
 * Event object carrying only an immutable category id string.
 */
package com.lorlador.kuaixiushifu.model

class HomeAccessoryStoreTabEvent(val categoryId:String) {
}
