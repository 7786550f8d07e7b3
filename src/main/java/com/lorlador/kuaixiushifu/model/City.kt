/*
 * Represents a city with a code, short and full names and its districts, usable as a Serializable
 * picker item.
 */
package com.lorlador.kuaixiushifu.model

import com.github.gzuliyujiang.wheelview.contract.TextProvider
import java.io.Serializable

class City(var code: Int, var name: String, var fullName: String, var children: List<District>) :
    TextProvider, Serializable {

    /**
     * 获取选择器显示的文本
     */
    override fun provideText(): String {
        // The picker shows the short name, not fullName.
        return name
    }
}
