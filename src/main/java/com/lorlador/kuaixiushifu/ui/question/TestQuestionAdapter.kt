/*
 * Binds each test question as a numbered title over a nested list of its options, giving every row
 * its own option adapter. The option adapter is handed the question's optionList. Its click
 * handler sets isChecked on those option models, which TestQuestionActivity reads back when it
 * scores the test.
 */
package com.lorlador.kuaixiushifu.ui.question

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.base.OnItemClickListener
import com.lorlador.kuaixiushifu.model.TestQuestionModel
import com.lorlador.kuaixiushifu.model.TestQuestionOptionModel
import com.lorlador.kuaixiushifu.util.decoration.VerticalDecoration

class TestQuestionAdapter : BaseRecyclerViewAdapter<TestQuestionModel>() {
    /**
     * The layout manager and spacing decoration are set once per created holder rather than in
     * bindData, so a recycled row does not gain another decoration each time it is bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        val recyclerView = viewHolder.getView(R.id.recyclerView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(VerticalDecoration(12f, 0f, 0f, 0f))
        return viewHolder
    }

    override fun bindData(holder: BaseViewHolder, data: TestQuestionModel, position: Int) {
        // position is zero-based, so the first question reads "1. " followed by its text.
        holder.setText(R.id.tv_test_title, "${position + 1}. ${data.question}")
        val recyclerView = holder.getView(R.id.recyclerView) as RecyclerView

        // A fresh adapter is made on each bind, so the click handler below only sees this
        // question's options.
        val adapter = TestQuestionAnswerAdapter()

        // single choice: checking an option unchecks the others
        adapter.setOnItemClickListener(object : OnItemClickListener<TestQuestionOptionModel> {
            override fun onItemClick(view: View?, data: TestQuestionOptionModel, position: Int) {
                // Clicking an option that is already checked does nothing, so an answer can be
                // moved to another option but never cleared.
                if (!data.isChecked) {
                    adapter.data.forEach {
                        it.isChecked = false
                    }
                    data.isChecked = true
                    adapter.notifyDataSetChanged()
                }
            }

        })

        adapter.setData(data.optionList)
        recyclerView.adapter = adapter
    }

    override fun getItemLayoutResId(data: TestQuestionModel, position: Int) = R.layout.adapter_test_question
}
