/*
 * Hosts a two-tab pager. initEventAndData fills the fragment array with the order center and
 * repair order tabs, gives it and the string-array titles to the pager adapter, and links the tab
 * strip to the pager. showOrderCenter depends on that setup because it reads slot 0. A tap on the
 * coupon list view opens the coupon list screen through RouterActivity.
 */
package com.lorlador.kuaixiushifu.ui.order.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseFragment
import com.lorlador.kuaixiushifu.base.BaseFragmentPagerAdapter
import com.lorlador.kuaixiushifu.base.NoViewModel
import com.lorlador.kuaixiushifu.databinding.FragmentMainOrderCenterBinding
import com.lorlador.kuaixiushifu.ui.coupon.OrderCouponListFragment
import com.lorlador.kuaixiushifu.ui.order.repair.RepairOrderTabFragment
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import com.lorlador.kuaixiushifu.util.clickNoRepeat

class MainOrderCenterFragment : BaseFragment<FragmentMainOrderCenterBinding, NoViewModel>() {

    private val tabTitles by lazy { resources.getStringArray(R.array.main_order_center_tab_titles) }

    private var fragmentList = arrayOfNulls<Fragment>(2)

    override fun initEventAndData(savedInstanceState: Bundle?) {

        fragmentList[0] = OrderCenterFragment()
        fragmentList[1] = RepairOrderTabFragment()

        viewBinding.apply {

            viewPager.adapter = BaseFragmentPagerAdapter(childFragmentManager, fragmentList, tabTitles)
            // The limit equals the page count (2), so both tab fragments stay alive when the user
            // switches tabs.
            viewPager.offscreenPageLimit = fragmentList.size
            tabLayout.setViewPager(viewPager, tabTitles)
        }
    }

    override fun onViewClick() {

        viewBinding.tvCouponList.clickNoRepeat {
            //选择优惠券
            RouterActivity.start(context, OrderCouponListFragment::class.java)
        }
    }

    /**
     * Selects the first tab and resets the order center to its first inner tab. If this runs
     * before initEventAndData, slot 0 is still null and the cast throws.
     */
    fun showOrderCenter() {
        viewBinding.tabLayout.currentTab = 0
        (fragmentList[0] as OrderCenterFragment).setTabIndex(0)
    }

    override fun observeLiveData() {
    }

    override fun getTitleView(): View  = viewBinding.relToolbar


}
