/*
 * Lists repair orders of one type in a refreshable list, with keyword search. Tapping a row opens
 * RepairOrderDetailActivity. loadData sends orderType, the current page and the keyword to the
 * view model, and orderLiveData returns the results through updateData. While load-more is off, a
 * separate footer view is shown under non-empty data. For type 1, EventBus status changes update a
 * row's status text in place.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import android.content.Intent
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseListFragment
import com.lorlador.kuaixiushifu.base.OnItemClickListener
import com.lorlador.kuaixiushifu.databinding.LayoutRefreshBinding
import com.lorlador.kuaixiushifu.model.RepairOrderModel
import com.lorlador.kuaixiushifu.model.RepairOrderStatusChangeEvent
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout

import java.io.Serializable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RepairOrderFragment :
    BaseListFragment<LayoutRefreshBinding, RepairOrderViewModel, RepairOrderListAdapter> {

    /**
     * Reads the first parameter stored by setParams. It falls back to 1 when none was set, as with
     * the empty constructor.
     */
    private val orderType get() = getParam<Int>(0) ?: 1

    private var searchKeyword = ""

    /**
     * Inflated once and reused, so the decoration and showContentView can find it by identity.
     */
    private val footerView by lazy {
        LayoutRefreshBinding.inflate(LayoutInflater.from(context)).root
    }

    constructor() {}

    constructor(orderType: Int) {
        setParams(orderType)
    }

    override fun bindAdapter(): RepairOrderListAdapter {
        val adapter = RepairOrderListAdapter()
        adapter.setOnItemClickListener(object :OnItemClickListener<RepairOrderModel>{
            override fun onItemClick(view: View?, data: RepairOrderModel, position: Int) {
                val context = context ?: return
                val intent = Intent(context, RepairOrderDetailActivity::class.java)
                // RepairOrderDetailActivity reads the model back from the "order" key.
                intent.putExtra("order", data as Serializable)
                context.startActivity(intent)
            }
        })
        return adapter
    }

    override fun initRefreshLayout(refreshLayout: CommonRefreshLayout) {
        refreshLayout.apply {
            val recycleView = recyclerView
            recycleView.layoutManager = LinearLayoutManager(recycleView.context)
            recycleView.addItemDecoration(object : RecyclerView.ItemDecoration() {

                // Converts dp to px and rounds. For example, at density 3.0, 18 × 3 + 0.5 = 54.5,
                // which becomes 54 px. topSpace gives 45 px.
                val space = (18 * App.context.resources.displayMetrics.density + 0.5f).toInt()

                val topSpace = (15 * App.context.resources.displayMetrics.density + 0.5f).toInt()

                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // The footer gets no offsets, so it keeps its own layout.
                    if(view == footerView) return
                    // Only adapter position 0 gets a top gap. Every row gets the 18 dp side gaps,
                    // and the topSpace value (15 dp) is used as the bottom gap.
                    outRect.top = if (parent.getChildAdapterPosition(view) == 0) space else 0
                    outRect.left = space
                    outRect.right = space
                    outRect.bottom = topSpace
                }
            })
        }
    }

    override fun onViewClick() {

    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The first load happens only when the page becomes visible.
        refresh(true)
    }

    fun search(content: String) {
        // A repeated empty keyword is ignored. A repeated non-empty keyword still reloads from
        // page 1.
        if (searchKeyword == content && content.isEmpty()) return
        searchKeyword = content
        // Resets to the first page, so results for the new keyword start fresh.
        page = 1
        loadData()
    }

    override fun loadData() {
        viewModel.getOrderList(orderType, page, searchKeyword)
    }

    override fun observeLiveData() {
        viewModel.orderLiveData.observe(this) { updateData(it) }
    }

    override fun showContentView() {
        super<BaseListFragment>.showContentView()
        //非上拉加载更多模式下展示footer
        if (mAdapter.dataCount > 0 && !refreshLayout.isLoadMoreEnabled) {
            // The footer shows only when there is data and paging is disabled. Otherwise it is
            // removed, so it never sits below an empty list.
            mAdapter.addFooterView(footerView)
        } else {
            mAdapter.removeFooterView(footerView)
        }
    }

    /**
     * Opting in lets onEvent receive RepairOrderStatusChangeEvent.
     */
    override fun registerEventBus(): Boolean = true

    /**
     * Delivered on the main thread, because it updates the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RepairOrderStatusChangeEvent) {
        if (orderType != 1) return//只在orderType为1的列表处理状态变化事件
        // The return inside forEach leaves onEvent at the first matching order. Statuses other
        // than 3 or 4 leave that row unchanged.
        mAdapter.data.forEach {
            if (it.orderid == event.orderId) {
                if (event.orderStatus != 3 && event.orderStatus != 4) return
                it.orderStatusText = if (event.orderStatus == 3) "维修中" else "维修完成"
                mAdapter.notifyDataSetChanged()
                return
            }
        }
    }

    override fun showEmptyView() {
        // The search-specific empty image and message appear only when a keyword is active.
        if (searchKeyword.isEmpty()) {
            showEmptyView(R.drawable.transparent, R.string.no_data)
        } else {
            showEmptyView(R.mipmap.empty_search, R.string.no_keyword_search_order)
        }
    }
}
