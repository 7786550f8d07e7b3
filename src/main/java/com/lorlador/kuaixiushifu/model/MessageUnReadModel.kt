/*
 * Unread message totals: one overall count plus per-type counts, all starting at zero.
 */
package com.lorlador.kuaixiushifu.model

import java.io.Serializable

class MessageUnReadModel : Serializable {
    var count = 0

    var type1Count = 0

    var type3Count = 0

    var type4Count = 0
}
