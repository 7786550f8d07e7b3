/*
 * Pairs a bank name with an integer id in a read-only, Serializable class.
 */
package com.lorlador.kuaixiushifu.model

import java.io.Serializable

class BankModel(
    val bankName: String,
    val id: Int
) : Serializable
