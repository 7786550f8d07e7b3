/*
 * Lists messages in pages and shows one in a dialog when it is tapped. Paging uses a cursor: each
 * response returns the next lastId and whether more messages remain. loadData resets the cursor to
 * "0" whenever page 1 is requested, so a refresh starts from the top. A tap fetches the message
 * detail first, and the dialog appears only if that detail is non-null.
 */
package com.lorlador.kuaixiushifu.ui.message

import android.text.SpannableStringBuilder
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlador.kuaixiushifu.base.BaseListFragment
import com.lorlador.kuaixiushifu.base.OnItemClickListener
import com.lorlador.kuaixiushifu.databinding.FragmentMainMessageBinding
import com.lorlador.kuaixiushifu.model.MessageModel
import com.lorlador.kuaixiushifu.util.decoration.VerticalDecoration
import com.lorlador.kuaixiushifu.widget.dialog.CommonDialog
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout

/**
 * 消息列表，点开看详情（看过即已读）
 */
class MainMessageFragment :
    BaseListFragment<FragmentMainMessageBinding, MessageViewModel, MessageAdapter>() {

    // 翻页游标，第一页为 "0"
    private var lastId = "0"

    override fun bindAdapter(): MessageAdapter {
        val adapter = MessageAdapter()
        adapter.setOnItemClickListener(object : OnItemClickListener<MessageModel> {
            override fun onItemClick(v: View?, data: MessageModel, position: Int) {
                viewModel.getMessageDetail(data.id) { model ->
                    model?.let { showDetail(it) }
                }
            }
        })
        return adapter
    }

    override fun initRefreshLayout(refreshLayout: CommonRefreshLayout) {
        refreshLayout.setLayoutManager(LinearLayoutManager(refreshLayout.context))
        refreshLayout.addItemDecoration(VerticalDecoration(10F, 0F, 10F, 10F))
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        refresh(true)
    }

    override fun loadData() {
        if (page == 1) {
            lastId = "0"
        }
        viewModel.getMessageList(0, "0", lastId) {
            // A null response keeps the old cursor, so the next load asks from the same point.
            lastId = it?.lastId ?: lastId
            // The second argument is page + 1 only when the response reports more; a null response
            // or more = false passes page unchanged.
            updateData(it?.list, if (it != null && it.more) page + 1 else page)
        }
    }

    private fun showDetail(model: MessageModel) {
        // Returns without showing a dialog if the fragment has no context, for example when the
        // detail request finishes after the fragment is detached.
        val context = context ?: return
        CommonDialog.Builder(context)
            .setTitle(model.title)
            .setMessage(SpannableStringBuilder(messageText(model)))
            .setOk("知道了") { dialog ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    override fun observeLiveData() {
    }

    override fun onViewClick() {
    }
}
