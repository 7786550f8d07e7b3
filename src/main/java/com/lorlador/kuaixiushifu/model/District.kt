/*
 * Serializable region entry for a wheel picker. provideText shows only the short name, never
 * fullName.
 */
package com.lorlador.kuaixiushifu.model

import com.github.gzuliyujiang.wheelview.contract.TextProvider
import java.io.Serializable

/**
 * 行政区域
 */
class District(var code: Int, var name: String, var fullName: String) : TextProvider, Serializable {

    override fun provideText(): String {
        return name
    }

}
