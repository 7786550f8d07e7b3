/*
 * Serializable pair of the sign value and partsOrderId, both defaulting to empty strings.
 */
package com.lorlador.kuaixiushifu.model

import java.io.Serializable

data class SignQRCodeModel(
        /**
         * 签到URL
         */
        var sign: String = "",
        var partsOrderId :String = ""
) : Serializable
