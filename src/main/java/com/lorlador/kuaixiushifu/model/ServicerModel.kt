/*
 * Serializable record of a servicer's cellphone and user_name, both defaulting to empty strings.
 */
package com.lorlador.kuaixiushifu.model

import java.io.Serializable

data class ServicerModel(var cellphone: String = ""
                         , var user_name: String = ""
) : Serializable
