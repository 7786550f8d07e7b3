/*
 * Hosts the main screen: a bottom tab layout that switches between four fragments created once for
 * each activity instance. On every resume it asks the server for the unread message count and
 * posts it as a sticky event for other screens. jumpOrderCenter and the store-tab event let other
 * code switch tabs; the event is delivered only because registerEventBus returns true.
 */
package com.lorlador.kuaixiushifu.ui.main

import android.os.Bundle
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.flyco.tablayout.listener.CustomTabEntity
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.base.NoViewModel
import com.lorlador.kuaixiushifu.databinding.ActMainBinding
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.call
import com.lorlador.kuaixiushifu.model.HomeAccessoryStoreTabEvent
import com.lorlador.kuaixiushifu.model.TabModel
import com.lorlador.kuaixiushifu.ui.mine.MineFragment
import com.lorlador.kuaixiushifu.ui.mine.accessory.HomeAccessoryFragment
import com.lorlador.kuaixiushifu.ui.order.list.MainOrderCenterFragment
import com.lorlador.kuaixiushifu.ui.order.service.ServiceOrderFragment
import com.lorlador.kuaixiushifu.ui.update.VersionUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页：接单、订单、商城、我的四个标签
 */
class MainActivity : BaseActivity<ActMainBinding, NoViewModel>() {

    private val orderCenterFragment = MainOrderCenterFragment()

    /**
     * The order of this list must match the titles array and the icons list below, so index 1 is
     * the order center and index 2 the accessory fragment.
     */
    private val fragments = arrayListOf<Fragment>(
        ServiceOrderFragment(), orderCenterFragment, HomeAccessoryFragment(), MineFragment()
    )

    override fun initEventAndData(savedInstanceState: Bundle?) {
        val titles = resources.getStringArray(R.array.main_tab_titles)
        val icons = listOf(
            R.mipmap.tab_order_hall to R.mipmap.tab_order_hall_selected,
            R.mipmap.tab_order to R.mipmap.tab_order_selected,
            R.mipmap.tab_mall to R.mipmap.tab_mall_selected,
            R.mipmap.tab_mine to R.mipmap.tab_mine_selected
        )
        val tabs = ArrayList<CustomTabEntity>()
        // Pairs each title with the icon pair at the same index, so the titles array may hold no
        // more than four entries or icons[i] throws.
        titles.forEachIndexed { i, title -> tabs.add(TabModel(title, icons[i].first, icons[i].second)) }
        viewBinding.tabLayout.setTabData(tabs, this, viewBinding.flContainer.id, fragments)
        // 静默检查更新
        VersionUtils.checkUpdate(false)
    }

    override fun onResume() {
        super.onResume()
        getMessageUnReadCount()
    }

    /**
     * 未读消息数，发给“我的”页面显示
     */
    private fun getMessageUnReadCount() {
        lifecycleScope.launch {
            call({ api.getMessageUnReadCount() }, {
                // A null data field posts nothing. Sticky posting keeps the last count so that
                // subscribers registered later still receive it.
                it.data?.let { count -> EventBus.getDefault().postSticky(count) }
            }, {})
        }
    }

    /**
     * 抢单成功后跳到订单页
     */
    fun jumpOrderCenter() {
        viewBinding.tabLayout.currentTab = 1
        // 订单页第一次显示时，它的子页面在布局时才创建
        orderCenterFragment.requireView().doOnLayout { orderCenterFragment.showOrderCenter() }
    }

    /**
     * 首页广告跳转商城分类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomeAccessoryStoreTabEvent) {
        viewBinding.tabLayout.currentTab = 2
    }

    override fun registerEventBus() = true

    override fun observeLiveData() {
    }

    override fun onViewClick() {
    }
}
