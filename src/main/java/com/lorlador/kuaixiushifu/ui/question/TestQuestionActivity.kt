/*
 * Shows a test paper's questions in a list that cannot be refreshed, lets the user pick one option
 * per question, then scores the answers and submits them. The pager id arrives in the start
 * intent, and loadData fetches that paper's questions through the view model. The adapter's data
 * is the state the commit handler reads back after the user has checked options. On commit, the
 * summed score and the ids of questions not answered correctly go to the view model. Its callback
 * reports pass or fail, and a pass posts a TestPassEvent on the default EventBus.
 */
package com.lorlador.kuaixiushifu.ui.question

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlador.kuaixiushifu.base.BaseListActivity
import com.lorlador.kuaixiushifu.databinding.ActQuestionTestBinding
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.model.TestPassEvent
import com.lorlador.kuaixiushifu.ui.webview.WebViewActivity
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.decoration.TestQuestionVerticalDecoration
import com.lorlador.kuaixiushifu.widget.dialog.CommonDialog
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout
import org.greenrobot.eventbus.EventBus

class TestQuestionActivity :
    BaseListActivity<ActQuestionTestBinding, TestQuestionViewModel, TestQuestionAdapter>() {

    companion object {

        private const val PARAM_PAGER_ID = "pagerId"

        /**
         * Puts the pager id in an intent extra, which initEventAndData reads back before the first
         * load.
         */
        fun start(context: Context, pagerId: String) {
            val intent = Intent(context, TestQuestionActivity::class.java)
            intent.putExtra(PARAM_PAGER_ID, pagerId)
            context.startActivity(intent)
        }
    }

    private var pagerId = ""

    override fun bindAdapter(): TestQuestionAdapter {
        return TestQuestionAdapter()
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        super.initEventAndData(savedInstanceState)
        // A missing extra becomes an empty id and is still passed on as is. It must be read before
        // refresh(true), because loadData uses it.
        pagerId = intent.getStringExtra(PARAM_PAGER_ID) ?: ""
        // Pull-to-refresh and load-more are both turned off below, so this call is the only load.
        refresh(true)
    }

    override fun isCanRefresh() = false

    override fun isCanLoadMore() = false

    override fun initRefreshLayout(refreshLayout: CommonRefreshLayout) {
        refreshLayout.layoutManager = LinearLayoutManager(context)
        refreshLayout.layoutManager = LinearLayoutManager(refreshLayout.context)
        refreshLayout.addItemDecoration(TestQuestionVerticalDecoration())
    }

    override fun observeLiveData() {

    }

    override fun loadData() {
        viewModel.getTestQuestions(pagerId) {
            // The whole paper comes in one response, so it is always handed over as page 1.
            updateData(it, 1)
        }
    }

    override fun onViewClick() {
        viewBinding.tvCommit.clickNoRepeat {
            var isAllSelect = false
            var score = 0.0
            // ids of questions answered wrongly or not at all
            val questionIds = mutableListOf<Long>()
            // For each question, its score is added once for every checked option marked correct.
            // Its id is recorded when no checked option is correct, so unanswered questions land
            // in the list too. Example: three questions worth 2.0 each, answered right, wrong and
            // not at all, give a score of 2.0 and two ids.
            mAdapter.data.forEach {
                var botScore = false
                var isSelect = false

                it.optionList.forEach { option ->

                    if (option.isChecked) {

                        if (option.correct == true) {
                            score += it.score
                            botScore = true
                        }
                        isSelect = true
                    }
                }
                if (!botScore) {
                    questionIds.add(it.id)
                }
                if (!isAllSelect && !isSelect) {
                    isAllSelect = true
                }
            }

            // toInt truncates rather than rounds, so 7.5 is sent and shown as 7. The Boolean
            // passed to the callback decides the dialog's pass or fail text.
            viewModel.commitQuestionAnswer(pagerId, score.toInt(), questionIds) {
                showResultDialog(score.toInt(), it)
            }
        }
    }

    private fun showResultDialog(score: Int, pass: Boolean) {
        if (pass) {
            // The event is posted before the dialog appears, so listeners hear of a pass even if
            // the dialog is never confirmed.
            EventBus.getDefault().post(TestPassEvent())
        }
        CommonDialog.Builder(this)
            .setMessageGravity(Gravity.CENTER)
            .setMessageTextSize(15f)
            .setMessage("成绩：$score \n${if (pass) "考试通过\n恭喜可以接单了" else "考试不通过\n请了解清楚平台规则再接单"}")
            .setOk(if (pass) "确定" else "去学习", object : CommonDialog.OnClickListener {
                override fun onClick(dialog: CommonDialog) {
                    dialog.dismiss()
                    if (!pass) {
                        //去学习
                        WebViewActivity.start(this@TestQuestionActivity, HttpUrl.WEB_TEST_STUDY)
                    }
                    // Runs in both outcomes. On a fail, the study page is started first, so it
                    // opens over the closing screen.
                    finish()
                }
            })
            .create()
            .show()
    }
}
