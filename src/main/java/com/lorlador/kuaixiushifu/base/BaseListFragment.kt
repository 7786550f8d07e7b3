/*
 * Fragment base for a paged list: a subclass supplies the adapter and loadData, the refresh and
 * load-more listeners call loadData, and updateData applies each page. The page field holds the
 * page to request next. Refresh resets it to 1, and only updateData moves it forward while also
 * turning load more on or off and picking the content, empty or error state. An empty list becomes
 * the no_net error when NetWorkUtil reports no connection.
 */
package com.lorlador.kuaixiushifu.base

import android.os.Bundle

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding

import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.model.result.PageResult
import com.lorlador.kuaixiushifu.util.NetWorkUtil
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout

abstract class BaseListFragment<VB : ViewBinding, VM : BaseViewModel, A : BaseRecyclerViewAdapter<*>> : BaseFragment<VB, VM>() {


    /**
     * Built once by bindAdapter on first access and held by the fragment, not by its view.
     */
    val mAdapter: A by lazy { bindAdapter() }

    /**
     * Next page to request; at 1, updateData replaces the list instead of appending to it.
     */
    var page = 1

    /**
     * The bound layout must contain a CommonRefreshLayout with id refreshLayout. Looked up in the
     * current view each time, since a pager can destroy the view and create it again.
     */
    protected val refreshLayout: CommonRefreshLayout get() = viewBinding.root.findViewById(R.id.refreshLayout)

    override fun initEventAndData(savedInstanceState: Bundle?) {
        initRefreshLayout(refreshLayout)

        refreshLayout.setAdapter(mAdapter)
        refreshLayout.setEnableRefresh(isCanRefresh())
        // Load more starts off and is enabled only once updateData sees a totalPage above the
        // current page.
        refreshLayout.setEnableLoadMore(false)

        if (isCanRefresh()) {
            refreshLayout.setOnRefreshListener {
                page = 1
                loadData()
            }
        }

        if (isCanLoadMore()) {
            refreshLayout.setOnLoadMoreListener {
                loadData()
            }
        }
    }

    protected abstract fun initRefreshLayout(refreshLayout: CommonRefreshLayout)

    open fun isCanRefresh(): Boolean {
        return true
    }

    open fun isCanLoadMore(): Boolean {
        return true
    }

    protected abstract fun bindAdapter(): A

    fun refresh(showEmptyLoading: Boolean = false) {
        if (showEmptyLoading) {
            refreshLayout.setMultiStateView(3)
        }
        page = 1
        loadData()
    }

    protected abstract fun loadData()

    fun updateData(pageResult: PageResult<*>?) {
        if (pageResult == null) {
            // A null result keeps load more open by reporting one page more than the current one,
            // then page steps back so the same page is requested again.
            updateData(null, page + 1)
            if (isCanLoadMore()) {
                page -= 1
            }
        } else {
            updateData(pageResult.data, pageResult.page)
        }
    }


    /**
     * Example: a null PageResult at page 2 calls this with totalPage 3. Page steps to 3 and load
     * more stays on, then updateData(PageResult?) moves page back to 2 so the same page is asked
     * for again.
     */
    fun updateData(list: List<*>?, totalPage: Int) {
        if (page == 1) {
            mAdapter.setData(list)
        } else if (isCanLoadMore()) {
            mAdapter.addAll(list)
        }


        refreshLayout.finishLoad()

        if (isCanLoadMore()) {
            if (page >= totalPage) {
                //已经加载完
                refreshLayout.setEnableLoadMore(false)
            } else {
                //显示加载更多
                page++
                refreshLayout.setEnableLoadMore(true)
            }
        }

        if (mAdapter.getDataCount() == 0) {
            // With no rows at all, a missing connection shows the no_net error instead of the
            // empty state.
            if (NetWorkUtil.isNetConnected()) {
                showEmptyView()
            } else {
                showErrorView(R.string.no_net)
            }
        } else {
            showContentView()
        }
    }

    open fun showContentView() {
        refreshLayout.setMultiStateView(0)
    }


    /**
     * Both this default and showEmptyView's pass R.string.no_data, so the two states show the same
     * text unless a subclass overrides them.
     */
    open fun showErrorView() {
        showErrorView(0, R.string.no_data)
    }

    open fun showErrorView(@StringRes errorMsg: Int) {
        showErrorView(0, errorMsg)
    }

    /**
     * Zero for either argument keeps the icon or text the layout already has.
     */
    fun showErrorView(@DrawableRes iconResId: Int, @StringRes errorMsg: Int) {
        refreshLayout.setMultiStateView(1)
        if (iconResId != 0) {
            refreshLayout.setErrorIcon(iconResId)
        }
        if (errorMsg != 0) {
            refreshLayout.setErrorText(errorMsg)
        }
    }

    open fun showEmptyView() {
        showEmptyView(0, R.string.no_data)
    }

    /**
     * A zero icon or message leaves the layout's current one unchanged.
     */
    fun showEmptyView(@DrawableRes iconResId: Int, @StringRes emptyMsg: Int) {
        refreshLayout.setMultiStateView(2)
        if (iconResId != 0) {
            refreshLayout.setEmptyIcon(iconResId)
        }
        if (emptyMsg != 0) {
            refreshLayout.setEmptyText(emptyMsg)
        }
    }
}
