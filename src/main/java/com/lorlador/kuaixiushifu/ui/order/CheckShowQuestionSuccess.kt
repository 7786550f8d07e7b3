/*
 * Passes the questionnaire flag string to the callback, using "0" when the reply carries no data.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.model.result.BaseResult

/**
 * 检查问卷调查
 */
class CheckShowQuestionSuccess(val callback: ((String) -> Unit)) :
    ((BaseResult<String>) -> Unit) {
    override fun invoke(it: BaseResult<String>) {
        callback.invoke(it.data ?: "0")
    }
}
