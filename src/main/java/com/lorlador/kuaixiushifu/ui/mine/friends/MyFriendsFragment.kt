/*
 * Friends list fragment. It sets up a vertical list with spacing decoration and refreshes on first
 * lazy load. Each load fetches the whole list from the view model and passes it to updateData as
 * page 1. Load-more is off because all friends arrive in one response.
 */
package com.lorlador.kuaixiushifu.ui.mine.friends

import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseListFragment
import com.lorlador.kuaixiushifu.databinding.FragmentMyFriendsBinding
import com.lorlador.kuaixiushifu.util.decoration.Vertical2Decoration
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout

class MyFriendsFragment :
    BaseListFragment<FragmentMyFriendsBinding, MyFriendsViewModel, MyFriendsAdapter>() {
    override fun onViewClick() {
    }

    override fun isCanLoadMore() = false

    override fun observeLiveData() {
    }

    override fun bindAdapter() = MyFriendsAdapter()

    override fun initRefreshLayout(refreshLayout: CommonRefreshLayout) {
        refreshLayout.setLayoutManager(LinearLayoutManager(context))
        refreshLayout.addItemDecoration(
            Vertical2Decoration(
                12f,
                0f,
                20f,
                0f,
                0f
            )
        )
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        refresh(true)
    }

    override fun loadData() {
        viewModel.getData {
            // The list may be null after a failed request, and it is forwarded unchanged.
            updateData(it, 1)
        }
    }

    override fun showEmptyView() {
        // Uses the friends-specific image and string for the empty state.
        showEmptyView(R.mipmap.empty_friend, R.string.no_friends)
    }
}
