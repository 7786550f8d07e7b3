/*
 * Hosts four AccessoryOrderFragment pages in a ViewPager tied to a tab layout. initEventAndData
 * fills fragmentList first, then builds the pager adapter with tabTitles, keeps all pages in
 * memory, and sizes the tabs and indicator so four tabs share the screen width minus 20dp.
 * onViewClick and observeLiveData are empty.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory.order

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.base.BaseFragmentPagerAdapter
import com.lorlador.kuaixiushifu.base.NoViewModel
import com.lorlador.kuaixiushifu.databinding.ActAccessoryOrderBinding
import com.lorlador.kuaixiushifu.util.ext.getScreenWidth

/**
 * 配件订单
 */
class AccessoryOrderActivity : BaseActivity<ActAccessoryOrderBinding, NoViewModel>() {

    override fun onViewClick() {
    }

    override fun observeLiveData() {

    }


    private val tabTitles: Array<String> by lazy {
        resources.getStringArray(R.array.accessory_order_tab_titles)
    }

    /**
     * Four slots, all filled in initEventAndData before the adapter is created from this array.
     */
    private val fragmentList: Array<Fragment?> = arrayOfNulls(4)

    override fun initEventAndData(savedInstanceState: Bundle?) {

        // Slot order sets page order; the constructor arguments run 2, 1, 4, 3, not in ascending
        // order.
        fragmentList[0] = AccessoryOrderFragment(2)
        fragmentList[1] = AccessoryOrderFragment(1)
        fragmentList[2] = AccessoryOrderFragment(4)
        fragmentList[3] = AccessoryOrderFragment(3)

        viewBinding.apply {
            viewPager.adapter =
                BaseFragmentPagerAdapter(supportFragmentManager, fragmentList, tabTitles)

            // A limit equal to the page count keeps all four fragments alive while switching tabs.
            viewPager.offscreenPageLimit = fragmentList.size
            // 20dp converted to pixels
            val margin = (App.context.resources.displayMetrics.density * 20f + 0.5f).toInt()
            // Example: a 1080px screen at density 3 gives margin (60 + 0.5).toInt() = 60, so each
            // tab is (1080 - 60) / 4 = 255px.
            val tabWidth = (getScreenWidth() - margin) / 4f
            tabLayout.setIndicatorWidth(tabWidth)
            tabLayout.setTabWidth(tabWidth)
            tabLayout.setViewPager(viewPager, tabTitles)
        }
    }

}
