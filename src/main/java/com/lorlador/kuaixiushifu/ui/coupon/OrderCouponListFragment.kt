/*
 * Shows the coupon redemption orders as a list that pages by cursor: each request sends the lastId
 * returned with the previous page. The first load starts from onLazyLoad with refresh(true), and
 * the base class then calls loadData. Each result is handed to updateData, and tapping an image
 * opens it in a preview.
 */
package com.lorlador.kuaixiushifu.ui.coupon

import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlador.kuaixiushifu.base.BaseListFragment
import com.lorlador.kuaixiushifu.databinding.FragmentOrderCouponListBinding
import com.lorlador.kuaixiushifu.model.CommonImageInfo
import com.lorlador.kuaixiushifu.util.decoration.Vertical2Decoration
import com.lorlador.kuaixiushifu.util.preview.preview.ImagePreviewHelper
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout

class OrderCouponListFragment :
    BaseListFragment<FragmentOrderCouponListBinding, OrderCouponViewModel, OrderCouponListAdapter>() {
    /**
     * Cursor sent to getCouponList; 0 requests the list from its start.
     */
    private var lastId: Long = 0

    override fun bindAdapter(): OrderCouponListAdapter {
        return OrderCouponListAdapter().apply {
            clickCallback = { iv, url ->
                ImagePreviewHelper.start(activity, iv, CommonImageInfo(url))
            }
        }
    }

    override fun initRefreshLayout(refreshLayout: CommonRefreshLayout) {
        refreshLayout.setLayoutManager(LinearLayoutManager(refreshLayout.context))
        refreshLayout.addItemDecoration(
            Vertical2Decoration(
                12F,
                0F,
                8F,
                16F,
                16F
            )
        )
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        refresh(true)
    }

    override fun observeLiveData() {

    }

    override fun loadData() {
        // A refresh resets the cursor so loading restarts from the newest records instead of
        // continuing after the last loaded one.
        if (page == 1) {
            lastId = 0L
        }
        viewModel.getCouponList(lastId) { result ->
            val couponList = result?.list
            // A null response or an empty list passes null with the unchanged page and leaves
            // lastId as it was.
            if (result == null || couponList.isNullOrEmpty()) {
                updateData(null, page)
            } else {
                // The cursor is stored before updateData so the next loadData continues after this
                // page; for example, after page 1 loads, the next page is 2.
                lastId = result.lastId
                updateData(couponList, page + 1)
            }
        }
    }

    override fun onViewClick() {

    }
}
