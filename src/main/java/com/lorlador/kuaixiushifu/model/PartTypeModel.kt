/*
 * Serializable part type that holds only an id and a name.
 */
package com.lorlador.kuaixiushifu.model

import java.io.Serializable

class PartTypeModel : Serializable {

    val id: String = ""

    val name: String = ""


}
