/*
 * Province with a list of nested cities; provideText gives the wheel picker the province name as
 * its label.
 */
package com.lorlador.kuaixiushifu.model

import com.github.gzuliyujiang.wheelview.contract.TextProvider

import java.io.Serializable

class Province(var code: Int, var name: String, var children: List<City>) : TextProvider,
    Serializable {
    override fun provideText(): String {
        return name
    }
}
