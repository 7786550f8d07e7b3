/*
 * Lists accessory orders of one status, page by page, using a cursor id returned with each result.
 * loadData resets the cursor on page 1 and asks the view model for data; list results are then
 * added through updateData. Cancel results, and fetched details with status 4, remove rows, and an
 * emptied list triggers a refresh. Item callbacks open the detail screen, open the pay screen or
 * cancel the order.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory.order

import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlador.kuaixiushifu.base.BaseListFragment
import com.lorlador.kuaixiushifu.databinding.LayoutRefreshBinding
import com.lorlador.kuaixiushifu.model.accessory.AccessoryOrderModel
import com.lorlador.kuaixiushifu.ui.mine.accessory.AccessoryPayActivity
import com.lorlador.kuaixiushifu.util.decoration.VerticalDecoration
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout

class AccessoryOrderFragment : BaseListFragment<LayoutRefreshBinding, AccessoryOrderViewModel, AccessoryOrderAdapter> {

    /**
     * Status given to the second constructor through setParams at index 0; without it, the filter
     * is 2.
     */
    private val orderStatus get() = getParam<Int>(0) ?: 2
    /**
     * Cursor sent with each request; 0 starts from the top.
     */
    private var lastId = 0

    constructor() : super()

    constructor(orderStatus: Int) {
        setParams(orderStatus)
    }

    override fun bindAdapter(): AccessoryOrderAdapter {
        return AccessoryOrderAdapter(object : AccessoryOrderAdapter.OnAccessoryOrderListener {
            override fun onItemClick(data: AccessoryOrderModel) {
                context?.let { AccessoryOrderDetailActivity.start(it, data) }
            }

            override fun onCancelOrder(data: AccessoryOrderModel) {
                viewModel.cancelOrder(data)
            }

            override fun onPayClick(data: AccessoryOrderModel) {
                context?.let { AccessoryPayActivity.start(it, data.order_no) }
            }
        })
    }

    override fun initRefreshLayout(refreshLayout: CommonRefreshLayout) {
        refreshLayout.layoutManager = LinearLayoutManager(refreshLayout.context)
        refreshLayout.addItemDecoration(VerticalDecoration(15F, 0F, 15F, 15F))
    }

    override fun loadData() {
        // Resetting on page 1 makes a refresh start again from 0 instead of going on after the
        // last loaded row.
        if (page == 1) {
            lastId = 0
        }
        viewModel.getOrderList(lastId, orderStatus)
    }

    override fun onViewClick() {

    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The first lazy load does a refresh rather than waiting for a pull.
        refresh(true)
    }

    override fun observeLiveData() {
        viewModel.orderLiveData.observe(this) {
            // A response without lastId keeps the current cursor.
            lastId = it?.lastId ?: lastId
            // The page only advances when the response reports more. A null response keeps the
            // cursor.
            updateData(it?.data, if (it != null && it.more) page + 1 else page)
        }

        viewModel.orderStatusLiveData.observe(this) {
            // Removes the emitted row; once none remain, a refresh without the loading view
            // queries the list again.
            mAdapter.remove(it)
            if (mAdapter.data.isEmpty()) {
                this.refresh(showEmptyLoading = false)
            }
        }

        viewModel.orderDetailLiveData.observe(this) {
            // Only status 4 removes a row, found by order_no. return@observe ends the lambda right
            // after the removal, so forEachIndexed never goes on over the shortened list; if
            // nothing matches, only the empty check below runs.
            if (it.status == 4) {
                mAdapter.data.forEachIndexed { index, obj ->
                    if ((obj as AccessoryOrderModel).order_no == it.order_no) {
                        mAdapter.remove(index)
                        if (mAdapter.data.isEmpty()) {
                            this.refresh(showEmptyLoading = false)
                        }
                        return@observe
                    }
                }

                if (mAdapter.data.isEmpty()) {
                    this.refresh(showEmptyLoading = false)
                }
            }
        }
    }


}
