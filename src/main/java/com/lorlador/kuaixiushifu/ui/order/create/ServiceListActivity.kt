/*
 * Shows a paged list of service items that can be added to a cart, with a badge for the cart
 * count. A row's add button calls viewModel.updateServiceCards, and the LiveData results set the
 * badge and redraw the list. loadData asks the view model for the page held in page, and
 * serviceLiveData delivers it. The shop button opens ConfirmServiceOrderActivity only when the
 * cart is non-empty and the network is up; otherwise it shows a centered toast. EventBus events
 * lower the count after a cart deletion and close the screen once an order is created.
 */
package com.lorlador.kuaixiushifu.ui.order.create

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseListActivity
import com.lorlador.kuaixiushifu.databinding.ActServiceListBinding
import com.lorlador.kuaixiushifu.model.ServiceCartDeleteEvent
import com.lorlador.kuaixiushifu.model.ServiceOrderCreateSuccessEvent
import com.lorlador.kuaixiushifu.model.accessory.AccessoryModel
import com.lorlador.kuaixiushifu.util.NetWorkUtil
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.decoration.VerticalDecoration
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 服务项列表
 */
class ServiceListActivity : BaseListActivity<ActServiceListBinding, ServiceOrderViewModel, ServicePartAdapter>() {

    override fun registerEventBus() = true
    override fun bindAdapter(): ServicePartAdapter {
        val adapter = ServicePartAdapter(object : ServicePartAdapter.OnCreateOrderListener {
            override fun changeServiceStatus(data: AccessoryModel) {
                // Forwards the tapped row's item to the view model, and the result comes back
                // through updateServiceResultLiveData.
                viewModel.updateServiceCards(data)
            }
        })
        // The header is inflated with no parent and sits above every service row.
        adapter.addHeaderView(View.inflate(context, R.layout.layout_service_order_head, null))
        return adapter
    }

    override fun getMultiStateView() = viewBinding.multiStateView
    override fun initRefreshLayout(refreshLayout: CommonRefreshLayout) {
        refreshLayout.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(VerticalDecoration(1, 15f, 0f, 0f, 0f))
        }
    }


    override fun loadData() {
        viewModel.getServiceList(page)
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        super.initEventAndData(savedInstanceState)
        refresh(true)
    }

    override fun onViewClick() {
        viewBinding.llShop.clickNoRepeat {
            // cartCount is the only check here, so the badge state decides whether checkout can
            // open.
            if (cartCount == 0) {
                val text = "请添加服务"
                if (text.isNotEmpty()) {
                    showCenterToast { Toast.makeText(it, text, Toast.LENGTH_SHORT) }
                }
                return@clickNoRepeat
            }
            if (NetWorkUtil.isNetConnected()) {
                startActivity(Intent(this@ServiceListActivity, ConfirmServiceOrderActivity::class.java))
            } else {
                showCenterToast { Toast.makeText(it, R.string.no_net, Toast.LENGTH_SHORT) }
            }

        }
    }

    /**
     * 应用不在后台时居中显示提示
     */
    private fun showCenterToast(makeToast: (Context) -> Toast) {
        val context = App.context
        // If the process lookup throws or finds no match, this stays false and the toast is still
        // shown.
        var isBackground = false
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (info in activityManager.runningAppProcesses) {
                if (info.processName == context.packageName) {
                    // Any importance other than foreground counts as background, and then the
                    // toast is suppressed.
                    isBackground = info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    break
                }
            }
        } catch (e: Exception) {
        }
        if (isBackground) return
        try {
            // Cancels the toast held in toast before making a new one, so repeated taps replace it
            // instead of queuing.
            toast?.cancel()
            // Built from App.context rather than this activity.
            toast = makeToast(App.context)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Mirrors the badge. It is written only through setCartCount and is never negative.
     */
    private var cartCount = 0

    /**
     * 设置购物车数量
     */
    private fun setCartCount(count: Int) {
        cartCount = count
        // For example, a delete event at count 0 passes -1, which is stored as 0 and hides the
        // badge.
        if (count < 0) {
            cartCount = 0
        }
        viewBinding.tvShopCount.run {
            // The badge is hidden at zero and otherwise shows the stored count.
            if (cartCount == 0) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = cartCount.toString()
            }
        }
    }

    override fun observeLiveData() {
        viewModel.serviceLiveData.observe(this) {
            // A null response or null data sets the count to 0 and loads an empty page with page
            // count 0.
            setCartCount(it?.data?.cartCount ?: 0)
            updateData(it?.data?.data, it?.page ?: 0)
        }
        // The whole list is redrawn even when the result is null, so rows show any change made to
        // their items.
        viewModel.updateServiceResultLiveData.observe(this) {

            it?.let {
                // Replaces the count with the server total instead of adding or subtracting
                // locally.
                setCartCount(it.totalCount)
            }
            mAdapter.notifyDataSetChanged()
        }
        viewModel.deleteServiceDataLiveData.observe(this) {
            // Removes the emitted item from the adapter's data.
            mAdapter.remove(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ServiceCartDeleteEvent) {
        // Each delete event lowers the count by exactly one.
        setCartCount(cartCount - 1)
        // Every row whose serviceId matches is marked as not in the cart, and the list is redrawn
        // once per match.
        mAdapter.data.forEach {
            if (it.serviceId == event.serviceId) {
                it.isInCart = 0
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ServiceOrderCreateSuccessEvent) {
        // Closes the list after an order is created.
        finish()
    }



}
