/*
 * Mutable test question with a score, ids, text and an option list that starts as an empty
 * ArrayList.
 */
package com.lorlador.kuaixiushifu.model

import java.util.ArrayList

class TestQuestionModel {
    /**
     * 答案分数
     */
    var score: Double = 0.0
    /**
     * 答案ID
     */
    var id:Long = 0
    /**
     * 试卷ID
     */
    var testPagerId: Int = 0
    /**
     * 题目
     */
    var question: String = ""
    /**
     * 答案
     */
    var optionList = ArrayList<TestQuestionOptionModel>()
}
