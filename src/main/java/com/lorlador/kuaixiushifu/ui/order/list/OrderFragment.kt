/*
 * Lists orders for one status code, optionally filtered by a phone-number keyword. loadData passes
 * page, status and keyword to OrderViewModel.getOrderList, and each value posted to orderLiveData
 * goes to updateData; the first load comes from onLazyLoad, later ones from search or refresh.
 * Only the status-1 instance listens on EventBus, patching, removing or reloading orders. The
 * navigation button opens a map chooser, or in-app navigation when no map app is installed.
 */
package com.lorlador.kuaixiushifu.ui.order.list

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseListFragment
import com.lorlador.kuaixiushifu.base.OnItemClickListener
import com.lorlador.kuaixiushifu.databinding.LayoutRefreshBinding
import com.lorlador.kuaixiushifu.model.GrabServiceOrderSuccessEvent
import com.lorlador.kuaixiushifu.model.OrderModel
import com.lorlador.kuaixiushifu.model.ServiceOrderCouponChangeEvent
import com.lorlador.kuaixiushifu.model.ServiceOrderStatusChangeEvent
import com.lorlador.kuaixiushifu.ui.navi.NaviActivity
import com.lorlador.kuaixiushifu.ui.navi.NaviSelecltDialogFragment
import com.lorlador.kuaixiushifu.ui.order.OrderViewModel
import com.lorlador.kuaixiushifu.ui.order.detail.OrderDetailActivity
import com.lorlador.kuaixiushifu.util.InstallUtil
import com.lorlador.kuaixiushifu.util.PermissionHelper
import com.lorlador.kuaixiushifu.util.decoration.VerticalDecoration
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderFragment(
    orderStatus: Int = 1//订单状态 1待服务 3服务中 2已完成
) : BaseListFragment<LayoutRefreshBinding, OrderViewModel, OrderAdapter>() {

    /**
     * The status is stored with setParams and read back at index 0 by getParam, which falls back
     * to 1 when nothing is stored.
     */
    init { setParams(orderStatus) }
    private val orderStatus get() = getParam<Int>(0) ?: 1

    private var searchKeyword: String = ""

    override fun registerEventBus(): Boolean {
        // Only the status-1 page subscribes; each handler below checks status 1 again before
        // acting.
        return orderStatus == 1
    }

    override fun bindAdapter(): OrderAdapter {
        return OrderAdapter(object : OrderAdapter.OnServiceOrderListener {
            override fun onNaviClick(data: OrderModel) {
                startNavi(data)
            }
        }).apply {
            onItemClickListener = object : OnItemClickListener<OrderModel> {
                override fun onItemClick(view: View?, data: OrderModel, position: Int) {
                    // With no context, as when the fragment is detached, the tap is ignored.
                    context?.apply { OrderDetailActivity.start(this, data.orderId) }
                }
            }
        }
    }

    override fun initRefreshLayout(refreshLayout: CommonRefreshLayout) {
        refreshLayout.apply {
            layoutManager = LinearLayoutManager(refreshLayout.context)
            addItemDecoration(VerticalDecoration(8f, 8f, 16f, 16f))
        }
    }

    /**
     * 搜索按电话搜索
     */
    fun search(content: String) {
        // Only an empty keyword that was already empty is skipped: clearing an already cleared box
        // does nothing, while searching the same number twice queries page 1 again.
        if (searchKeyword == content) {
            //内容同为空时不再搜索
            if (content.isEmpty()) return
        }
        searchKeyword = content
        page = 1
        loadData()
    }

    override fun loadData() {
        viewModel.getOrderList(page, orderStatus, searchKeyword)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        loadData()
    }

    override fun observeLiveData() {
        viewModel.orderLiveData.observe(this) { updateData(it) }
    }

    /**
     * 1待服务 3服务中 2已完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ServiceOrderStatusChangeEvent) {
        if (orderStatus == 1) {
            // Orders are matched by orderId; status 4 removes the row, and any other status that
            // differs is written onto the model before the list is redrawn.
            mAdapter.data.forEachIndexed { index, orderModel ->
                if (orderModel.orderId == event.orderId) {
                    if (event.orderStatus == 4) {
                        //待服务界面 订单转为已取消 直接移除数据
                        mAdapter.remove(index)
                    } else {
                        if (orderModel.orderStatus != event.orderStatus) {
                            orderModel.orderStatus = event.orderStatus
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                    // Returns from onEvent itself after the first match, so iteration stops right
                    // after a removal and later rows with the same id are left unchanged.
                    return
                }
            }
        }
    }

    /**
     * 订单派单成功刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GrabServiceOrderSuccessEvent) {
        // The new order is not inserted; the whole list is reloaded instead.
        if (orderStatus == 1) {
            //直接刷新列表
            refresh(false)
        }
    }

    /**
     * 用券成功后 更新订单信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ServiceOrderCouponChangeEvent) {
        if (orderStatus == 1) {
            mAdapter.data.forEachIndexed { index, orderModel ->
                if (orderModel.orderId == event.orderId) {
                    // If the order has no coupon object nothing changes, yet the list is still
                    // redrawn; otherwise the coupon gets status 1 and the event's qrcode.
                    orderModel.quan?.apply {
                        status = 1
                        qrcode = event.qrcode
                    }
                    mAdapter.notifyDataSetChanged()
                    return
                }
            }
        }
    }

    private fun startNavi(data: OrderModel) {
        val isGaoDe = InstallUtil.isInstallGaoDe()
        val isBaiDu = InstallUtil.isInstallBaiDu()
        // With neither map app installed, NaviActivity opens with the order's coordinates, but
        // only after location permission is granted; a refusal does nothing.
        if (!isGaoDe && !isBaiDu) {
            //手机上没有安装高德和百度地图
            PermissionHelper.requestPermissions(activity,
                PermissionHelper.PERMISSION_LOCATION, {
                    context?.apply {
                        NaviActivity.start(this, data.lat, data.lng)
                    }
                }, {
                    //申请定位权限被拒绝
                })
            return
        }
        NaviSelecltDialogFragment(data, isGaoDe, isBaiDu).show(childFragmentManager, "NaviSelecltDialogFragment")
    }

    override fun showEmptyView() {
        // An empty keyword shows the plain no-data view with a transparent image; a keyword shows
        // the search-empty image and its own message.
        if (searchKeyword.isEmpty()) {
            showEmptyView(R.drawable.transparent, R.string.no_data)
        } else {
            showEmptyView(R.mipmap.empty_search, R.string.no_keyword_search_order)
        }
    }

    override fun onViewClick() {

    }

}
