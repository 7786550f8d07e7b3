/*
 * Asks the server whether a questionnaire should be shown, sending the given optType as the only
 * body field.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.model.result.BaseResult

/**
 * 检查问卷调查
 */
suspend fun checkShowQuestionCall(optType: Int): BaseResult<String> {
    return api.checkShowQuestion(getRequestBody(mutableMapOf("optType" to optType)))
}
