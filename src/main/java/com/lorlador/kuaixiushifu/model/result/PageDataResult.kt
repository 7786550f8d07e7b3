/*
 * Paging counters current, page and total, with an optional payload that defaults to null.
 */
package com.lorlador.kuaixiushifu.model.result

class PageDataResult<T> (
    val current : Int,
    val page : Int,
    val total : Int,
    val data: T? = null
) {

}
