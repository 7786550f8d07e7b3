/*
 * Open, serializable holder of four Double score fields, each starting at 0.0.
 */
package com.lorlador.kuaixiushifu.model

import java.io.Serializable

open class ScoreModel : Serializable {

    var startTotal: Double = 0.0

    var startThird: Double = 0.0

    var startTwo: Double = 0.0

    var startOne: Double = 0.0

}
