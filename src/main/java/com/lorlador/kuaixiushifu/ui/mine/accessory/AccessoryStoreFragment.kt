/*
 * Lists the accessories of one category in a refreshable list that can toggle between a linear
 * list and a two-column grid. The category id is stored through setParams at construction and read
 * back through getParam. A lazy load triggers a refresh, and loadData then requests the current
 * page for that category. The observed LiveData result is handed to updateData, and load-more is
 * disabled.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorlador.kuaixiushifu.base.BaseListFragment
import com.lorlador.kuaixiushifu.base.OnItemClickListener
import com.lorlador.kuaixiushifu.databinding.ActAccessoryStoreBinding
import com.lorlador.kuaixiushifu.model.accessory.AccessoryModel
import com.lorlador.kuaixiushifu.ui.mine.accessory.detail.AccessoryDetailFragment
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import com.lorlador.kuaixiushifu.util.decoration.HomeAccessoryGridDecoration
import com.lorlador.kuaixiushifu.util.decoration.Vertical2Decoration
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout

class AccessoryStoreFragment(categoryId: String="") :
    BaseListFragment<ActAccessoryStoreBinding, AccessoryViewModel, AccessoryStoreAdapter>() {

    init { setParams(categoryId) }
    /**
     * Reads the first stored param, or an empty string when it is absent.
     */
    val categoryId get() = getParam<String>(0) ?: ""


    override fun initRefreshLayout(refreshLayout: CommonRefreshLayout) {
        // This decoration is the first one added, at index 0, which changeViewStyle relies on when
        // it removes it.
        refreshLayout.addItemDecoration(Vertical2Decoration(2f, 0f, 0f, 0f, 0f))
        refreshLayout.setLayoutManager(LinearLayoutManager(refreshLayout.context))
    }

    override fun onViewClick() {

    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        refresh(true)
    }

    override fun isCanLoadMore(): Boolean {
        return false
    }

    override fun bindAdapter(): AccessoryStoreAdapter {
        val adapter = AccessoryStoreAdapter()
        adapter.setOnItemClickListener(object : OnItemClickListener<AccessoryModel> {
            override fun onItemClick(
                view: View?,
                data: AccessoryModel,
                position: Int
            ) {

                // Tapping a card opens the detail fragment inside RouterActivity, passing the
                // item's id.
                RouterActivity.start(
                    context,
                    AccessoryDetailFragment::class.java,
                    data.id
                )
            }
        })
        return adapter
    }

    override fun loadData() {
        viewModel.getAccessoryList(
            page,
            categoryId
        )
    }
    /**
     * Must run before mAdapter.changeStyle, because isGrid still holds the old style here. True
     * means the list is currently a grid and switches back to linear with the list decoration.
     * Otherwise it switches to a two-column grid. The old decoration at index 0 is removed first,
     * so only one stays active.
     */
    fun changeViewStyle(){
        refreshLayout.recyclerView.removeItemDecorationAt(0)

        if (mAdapter.isGrid) {
            refreshLayout.addItemDecoration(Vertical2Decoration(2f, 0f, 0f, 0f, 0f))
            refreshLayout.setLayoutManager(LinearLayoutManager(context))
        } else {
            refreshLayout.addItemDecoration(HomeAccessoryGridDecoration())
            refreshLayout.setLayoutManager(GridLayoutManager(context, 2))
        }
        mAdapter.changeStyle()
    }
    override fun observeLiveData() {
        viewModel.accessoryListLiveData.observe(this, {
            updateData(it, 0)
        })
    }
}
