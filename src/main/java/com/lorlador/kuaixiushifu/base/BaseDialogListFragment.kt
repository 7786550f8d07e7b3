/*
 * Adds paged list loading to a dialog fragment. The subclass supplies the adapter, sets up the
 * refresh layout and fetches the page held in page inside loadData, then hands the result to
 * updateData. updateData replaces or appends rows, decides whether more pages exist, advances page
 * to the next one to fetch, and switches the refresh layout between content, empty and error
 * states. Pull to refresh and refresh() reset page to 1 first.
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

abstract class BaseDialogListFragment<VB, VM, A> : BaseDialogFragment<VB, VM>() where VB : ViewBinding, VM : BaseViewModel, A : BaseRecyclerViewAdapter<*> {

    /**
     * 分页页码
     */
    var page: Int = 1

    /**
     * 刷新组件
     */
    protected val refreshLayout: CommonRefreshLayout by lazy {
        // The dialog layout must contain a CommonRefreshLayout with id refreshLayout; it is looked
        // up on first use, after the binding is inflated.
        viewBinding.root.findViewById(R.id.refreshLayout)
    }

    /**
     * 列表适配器
     */
    protected val mAdapter: A by lazy {
        bindAdapter()
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        initRefreshLayout(refreshLayout)
        refreshLayout.setAdapter(mAdapter)
        refreshLayout.setEnableRefresh(isCanRefresh())
        // Load more starts off and is turned on only by updateData once a page reports that more
        // pages exist.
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

    /**
     * 加载数据
     * 如果需要初始滚动条在中间表示正在加载，则使用true
     * @param showEmptyLoading
     */
    fun refresh(showEmptyLoading: Boolean = false) {
        if (showEmptyLoading) {
            //初次初始化时加载，滚动条在中间
            refreshLayout.setMultiStateView(3)
        }
        page = 1
        loadData()
    }

    /**
     *
     * 异步后更新数据
     * @param pageResult 分页
     */
    fun updateData(pageResult: PageResult<*>?) {
        if (pageResult == null) {
            // pageResult.page is taken as the total page count; a null result passes page + 1 to
            // keep load more on, then page steps back so the same page is requested again.
            updateData(null, page + 1)
            // E.g. at page 2 the call above moves page to 3, and this step returns it to 2.
            if (isCanLoadMore()) {
                page -= 1
            }
        } else {
            updateData(pageResult.data, pageResult.page)
        }
    }

    /**
     *
     * 异步后更新数据
     * @param list 新增的数据
     * @param totalPage 总页数
     */
    fun updateData(list: List<*>?, totalPage: Int) {
        // Page 1 replaces the rows; later pages are appended, which happens only when load more is
        // allowed.
        if (page == 1) {
            mAdapter.setData(list)
        } else if (isCanLoadMore()) {
            mAdapter.addAll(list)
        }
        refreshLayout.finishLoad()
        if (isCanLoadMore()) {
            // With 3 pages: page 1 loads, page becomes 2 and load more turns on; after page 3
            // arrives, 3 >= 3 switches it off and page stays 3.
            if (page >= totalPage) {
                refreshLayout.setEnableLoadMore(false)
            } else {
                page += 1
                refreshLayout.setEnableLoadMore(true)
            }
        }
        //初始化滚动条在中间（相当于加载数据中），此时需要判断是有网络还是无网络
        if (mAdapter.getDataCount() == 0) {
            //没有访问网络，为无网络或服务不可用
            if (NetWorkUtil.isNetConnected()) {
                // An empty list with a connection shows the empty view; without one, it shows the
                // error view with the no-network text.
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

    open fun showErrorView() {
        showErrorView(0, R.string.no_data)
    }

    open fun showErrorView(@StringRes errorMsg: Int) {
        showErrorView(0, errorMsg)
    }

    fun showErrorView(@DrawableRes iconResId: Int, @StringRes errorMsg: Int) {
        refreshLayout.setMultiStateView(1)
        // A zero resource id leaves the current icon or text unchanged, which is how the
        // one-argument overloads keep the icon.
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

    open fun showEmptyView(@DrawableRes iconResId: Int, @StringRes emptyMsg: Int) {
        refreshLayout.setMultiStateView(2)
        if (iconResId != 0) {
            refreshLayout.setEmptyIcon(iconResId)
        }
        if (emptyMsg != 0) {
            refreshLayout.setEmptyText(emptyMsg)
        }
    }

    /**
     * 加载刷新组件
     *
     * @param refreshLayout
     */
    protected abstract fun initRefreshLayout(refreshLayout: CommonRefreshLayout)

    /**
     * 加载适配器
     *
     * @return
     */
    protected abstract fun bindAdapter(): A

    /**
     * 加载数据
     */
    protected abstract fun loadData()

    /**
     * 是否可以上拉加载,默认可以上拉加载
     * @return
     */
    open fun isCanLoadMore() = true

    /**
     * 是否可以下拉刷新,默认可以下拉刷新
     * @return
     */
    open fun isCanRefresh() = true

}
