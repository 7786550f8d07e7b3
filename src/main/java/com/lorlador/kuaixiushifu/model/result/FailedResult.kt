/*
 * Immutable pair of a numeric failure code and its message text.
 */
package com.lorlador.kuaixiushifu.model.result

class FailedResult(
    val code : Int = 0,
    val msg : String = ""
)
