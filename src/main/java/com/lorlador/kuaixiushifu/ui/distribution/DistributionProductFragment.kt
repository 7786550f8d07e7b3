/*
 * Lists the distribution goods as a single page with load-more turned off. The list loads as soon
 * as the fragment is set up, through refresh(true). loadData only asks the view model to fetch;
 * the result arrives through goodListLiveData. The observer then hands the list to updateData as
 * page 1.
 */
package com.lorlador.kuaixiushifu.ui.distribution

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlador.kuaixiushifu.base.BaseListFragment
import com.lorlador.kuaixiushifu.databinding.FragmentDistributionProductBinding
import com.lorlador.kuaixiushifu.util.decoration.VerticalDecoration
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout

/**
 * 分销商品列表
 */
class DistributionProductFragment :
    BaseListFragment<FragmentDistributionProductBinding, DistributionViewModel, DistributionProductAdapter>() {
    override fun bindAdapter(): DistributionProductAdapter {
        return DistributionProductAdapter()
    }

    override fun initRefreshLayout(refreshLayout: CommonRefreshLayout) {
        refreshLayout.setLayoutManager(LinearLayoutManager(refreshLayout.context))
        refreshLayout.addItemDecoration(
            VerticalDecoration(
                10f,
                10f,
                16f,
                16f
            )
        )
    }

    override fun onViewClick() {

    }

    /**
     * Returning false means only the first page is ever requested.
     */
    override fun isCanLoadMore(): Boolean {
        return false
    }

    override fun loadData() {
        viewModel.getDistGoodsList(page)
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        super.initEventAndData(savedInstanceState)
        // Unlike the coupon list, loading starts here at setup instead of in onLazyLoad.
        refresh(true)
    }

    override fun observeLiveData() {
        // The observer is tied to this fragment's lifecycle, and every emission is passed as page
        // 1.
        viewModel.goodListLiveData.observe(this) { list ->
            updateData(list, 1)
        }
    }
}
