/*
 * Draws one answer option as a lettered row whose text and background colors show whether it is
 * checked. TestQuestionAdapter's click handler sets the checked state. When showResult is on,
 * correct options left unchecked get a third look.
 */
package com.lorlador.kuaixiushifu.ui.question

import android.graphics.Color
import android.widget.TextView
import com.ruffian.library.widget.RLinearLayout
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.model.TestQuestionOptionModel

class TestQuestionAnswerAdapter : BaseRecyclerViewAdapter<TestQuestionOptionModel>() {

    /**
     * Stays false unless set from outside. While it is false, only the checked and unchecked looks
     * are used.
     */
    var showResult = false

    private val preList = arrayListOf("A", "B", "C", "D", "E", "F", "G")

    override fun bindData(holder: BaseViewHolder, data: TestQuestionOptionModel, position: Int) {
        // The letter follows the position, so the third option shows as "C." followed by its name.
        holder.setText(R.id.tv_answer, "${preList[position]}.${data.name}")

        val helper = (holder.getView(R.id.ll_content) as RLinearLayout).helper

        // Branch order matters. A checked option always takes the first color pair, even when it
        // is correct and showResult is on. The second branch only catches correct options the user
        // left unchecked.
        val bgColor = if (data.isChecked) {
            (holder.getView(R.id.tv_answer) as TextView).setTextColor(Color.parseColor("#23A23E"))
            Color.parseColor("#DCF8E2")
        } else if (showResult && data.correct == true && !data.isChecked) {
            (holder.getView(R.id.tv_answer) as TextView).setTextColor(Color.parseColor("#F7534F"))
            Color.parseColor("#FEDCDC")
        } else {
            (holder.getView(R.id.tv_answer) as TextView).setTextColor(Color.BLACK)
            Color.parseColor("#F3F3F3")
        }

        // Applies the chosen color to the normal background state of the RLinearLayout helper, not
        // to the view's own background.
        helper.backgroundColorNormal = bgColor

    }

    override fun getItemLayoutResId(data: TestQuestionOptionModel, position: Int) =
        R.layout.adapter_test_question_answer
}
