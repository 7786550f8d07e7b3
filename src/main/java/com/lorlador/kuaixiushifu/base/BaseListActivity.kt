/*
 * Base for screens that show a paged list in the layout's CommonRefreshLayout: a subclass supplies
 * the adapter and loadData, then reports each fetched page back through updateData. The page field
 * is shared by the refresh and load-more listeners, loadData and updateData. It holds the page to
 * fetch next, goes back to 1 on refresh, and only updateData moves it forward. updateData then
 * ends the loading animation, turns load more on or off, and picks the content or empty state.
 */
package com.lorlador.kuaixiushifu.base

import android.os.Bundle
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding

import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.model.result.PageResult
import com.lorlador.kuaixiushifu.widget.MultiStateView
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout

abstract class BaseListActivity<VB : ViewBinding, VM : BaseViewModel, A : BaseRecyclerViewAdapter<*>> : BaseActivity<VB, VM>() {

    /**
     * Built by bindAdapter on first access, then reused for the activity's lifetime.
     */
    protected val mAdapter: A by lazy { bindAdapter() }

    /**
     * Next page to request; at 1, updateData replaces the list instead of appending to it.
     */
    var page = 1

    /**
     * The bound layout must hold a CommonRefreshLayout with id refreshLayout; it is found once and
     * cached.
     */
    protected val refreshLayout by lazy { viewBinding.root.findViewById<CommonRefreshLayout>(R.id.refreshLayout) }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        initRefreshLayout(refreshLayout)

        // A MultiStateView is attached only when a subclass provides one, starting in state 0, the
        // state showContentView uses.
        getMultiStateView()?.let {
            refreshLayout.setMultiStateView(0)
            refreshLayout.setMultiView(it)
        }
        refreshLayout.setAdapter(mAdapter)
        refreshLayout.setEnableRefresh(isCanRefresh())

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
        // Load more starts off even when a listener was set above; updateData turns it on once it
        // sees more pages.
        refreshLayout.setEnableLoadMore(false)
    }

    protected abstract fun initRefreshLayout(refreshLayout: CommonRefreshLayout)

    open fun isCanRefresh(): Boolean {
        return true
    }

    open fun isCanLoadMore(): Boolean {
        return true
    }

    protected abstract fun bindAdapter(): A

    open fun getMultiStateView(): MultiStateView? = null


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
            // A null result keeps load more open: totalPage becomes page + 1, then page steps
            // back so the same page is requested again.
            updateData(null, page + 1)
            if (isCanLoadMore()) {
                page -= 1
            }
        } else {
            updateData(pageResult.data, pageResult.page)
        }
    }


    /**
     * Example: page 1 with totalPage 3 replaces the list, moves page to 2 and turns load more on.
     * At page 3 the rows are appended and load more turns off, with page left at 3.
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

        // Emptiness is judged on all rows in the adapter, so an empty later page still shows the
        // content state.
        if (mAdapter.getDataCount() == 0) {
            showEmptyView()
        } else {
            showContentView()
        }
    }

    open fun showContentView() {
        getMultiStateView()?.let {
            it.visibility = View.GONE
        }
        refreshLayout.setMultiStateView(0)
    }


    open fun showErrorView() {
        showErrorView(0, 0)
    }

    open fun showErrorView(@StringRes errorMsg: Int) {
        showErrorView(0, errorMsg)
    }

    /**
     * A zero icon or message leaves the layout's current one in place.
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
        showEmptyView(0, 0)
    }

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
