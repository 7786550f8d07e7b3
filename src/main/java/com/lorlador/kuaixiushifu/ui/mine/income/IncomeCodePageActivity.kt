/*
 * Shows a two-page receipt-code screen, with the master-code fragment first and the user-code
 * fragment second. The pager's swiping and its tab strip are both disabled, so the page comes only
 * from the intent's "index" extra, which defaults to 0. The pager gets the fragments and the title
 * array through a shared adapter.
 */
package com.lorlador.kuaixiushifu.ui.mine.income

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.base.BaseFragmentPagerAdapter
import com.lorlador.kuaixiushifu.base.NoViewModel
import com.lorlador.kuaixiushifu.databinding.ActIncomeCodeBinding
import com.lorlador.kuaixiushifu.util.ext.getScreenWidth

/**
 * 功能：收款码页面
 */
class IncomeCodePageActivity : BaseActivity<ActIncomeCodeBinding, NoViewModel>() {

    /**
     * Fixed at two slots; both are filled in initEventAndData before the adapter reads the array.
     */
    private var fragmentList = arrayOfNulls<Fragment>(2)

    private val tabTitles by lazy { resources.getStringArray(R.array.receipt_code_tab_titles) }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        viewBinding.llTab.visibility = View.GONE
        viewBinding.viewPager.canScroll = false
        // index:0大师码,1用户码
        val index = intent.getIntExtra("index", 0)
        //大师码
        fragmentList[0] = MasterIncomeCodeFragment()
        //用户码
        fragmentList[1] = UserIncomeCodeFragment()
        viewBinding.run {
            viewPager.adapter = BaseFragmentPagerAdapter(supportFragmentManager, fragmentList, tabTitles)
            viewPager.offscreenPageLimit = fragmentList.size
            // Half of the screen width minus 20dp, converted to pixels and rounded by +0.5 then
            // truncation; e.g. 1080px at density 3: 60.5→60, (1080−60)/2 = 510f.
            val tabWidth = ((getScreenWidth() - (App.context.resources.displayMetrics.density * 20f + 0.5f).toInt()) / 2f)
            tabLayout.setIndicatorWidth(tabWidth)
            tabLayout.setTabWidth(tabWidth)
            tabLayout.setViewPager(viewPager, tabTitles)
            // Applied after setViewPager so the tab layout is already bound when the requested
            // page is selected.
            tabLayout.currentTab = index
        }
    }

    override fun observeLiveData() { }

    override fun onViewClick() { }
}
