/*
 * Answer option with a nullable correct flag and a separate isChecked selection flag, both
 * starting false.
 */
package com.lorlador.kuaixiushifu.model

class TestQuestionOptionModel {
    /**
     * 答案
     */
    var name = ""
    /**
     * 是否正确(不一定有)
     */
    var correct:Boolean? = false
    /**
     * 是否选中
     */
    var isChecked:Boolean = false
}
