/*
 * Each call returns a new second-precision timestamp formatter, so callers never share
 * SimpleDateFormat state.
 */
package com.lorlador.kuaixiushifu.ui.order

import java.text.SimpleDateFormat

val SimpleDateFormatProvider = {
    SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss"
    )
}
