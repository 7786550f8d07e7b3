/*
 * Hosts three RepairOrderFragment pages, built with 1, 2 and 3, in a view pager linked to a tab
 * layout, and sends search text from the search box to whichever page is current. initEventAndData
 * fills fragmentList, and the listeners set in onViewClick index it by tabLayout.currentTab, so
 * they depend on those slots being filled first. A search hides the tab strip and passes the
 * trimmed text to the current page. Clearing the box shows the strip again and sends an empty
 * query.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseFragment
import com.lorlador.kuaixiushifu.base.BaseFragmentPagerAdapter
import com.lorlador.kuaixiushifu.base.NoViewModel
import com.lorlador.kuaixiushifu.databinding.FragmentRepairOrderTabBinding
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.ext.getScreenWidth
import com.lorlador.kuaixiushifu.util.ext.inputMethodManager
import com.lorlador.kuaixiushifu.util.toast

/**
 * 描述：报修订单 tab 界面
 */
class RepairOrderTabFragment : BaseFragment<FragmentRepairOrderTabBinding, NoViewModel>() {

    /**
     * Lazy, so the string array is read on first use, when the fragment has resources, rather than
     * at construction.
     */
    private val tabTitles: Array<String> by lazy {
        resources.getStringArray(R.array.repair_order_tab_titles)
    }

    /**
     * One slot per page, indexed by the tab position; the search code casts each slot to
     * RepairOrderFragment, so every slot must hold one.
     */
    private val fragmentList: Array<Fragment?> = arrayOfNulls(3)

    override fun observeLiveData() = Unit

    override fun initEventAndData(savedInstanceState: Bundle?) {
        fragmentList[0] = RepairOrderFragment(1)
        fragmentList[1] = RepairOrderFragment(2)
        fragmentList[2] = RepairOrderFragment(3)
        viewBinding.viewPager.adapter =
            BaseFragmentPagerAdapter(childFragmentManager, fragments = fragmentList, titles = tabTitles)
        // A limit equal to the page count keeps all three pages alive rather than recreating them
        // when the user swipes.
        viewBinding.viewPager.offscreenPageLimit = fragmentList.size
        // 44dp converted to px
        val tabTextSize = (App.context.resources.displayMetrics.density * 44f + 0.5f).toInt()
        // Example: a 1080 px screen at density 3 gives 44dp = (3*44+0.5) truncated to 132 px, so
        // each tab and indicator is (1080-132)/3 = 316 px wide.
        val tabWidth = (getScreenWidth().minus(tabTextSize)).div(3f)
        viewBinding.tabLayout.setIndicatorWidth(tabWidth)
        viewBinding.tabLayout.setTabWidth(tabWidth)
        viewBinding.tabLayout.setViewPager(viewBinding.viewPager, tabTitles)
    }

    override fun onViewClick() {

        viewBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun afterTextChanged(p0: Editable?) = Unit
            // Runs on every edit, including the setText("") from the clear icon. Empty text
            // restores the tab strip and resets the current page with search(""). Non-empty text
            // only shows the clear icon; the query runs only when the search icon is tapped.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0.isNullOrEmpty()) {
                    viewBinding.relTab.visibility = View.VISIBLE
                    viewBinding.ivClearText.visibility = View.GONE
                    val repairOrderFragment = fragmentList[viewBinding.tabLayout.currentTab] as RepairOrderFragment
                    repairOrderFragment.search("")
                } else viewBinding.ivClearText.visibility = View.VISIBLE
            }
        })

        viewBinding.ivClearText.clickNoRepeat {
            viewBinding.etSearch.setText("")
        }

        viewBinding.ivSearch.clickNoRepeat {
            val content = viewBinding.etSearch.text.toString().trim()
            if (TextUtils.isEmpty(content)) {
                val message = "请输入报案号/物主姓名/物主电话"
                if (message.isNotEmpty()) {
                    val context = App.context
                    // Only show the toast while the app process is not in the background
                    var isBackground = false
                    // The process whose name matches the package counts as background unless its
                    // importance is FOREGROUND. If no entry matches or the lookup throws,
                    // isBackground stays false and the toast is shown.
                    try {
                        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        for (info in activityManager.runningAppProcesses) {
                            if (info.processName == context.packageName) {
                                isBackground =
                                    info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                break
                            }
                        }
                    } catch (e: Exception) {
                    }
                    if (!isBackground) {
                        try {
                            // Cancels the shared previous toast so repeated taps replace it
                            // instead of queueing several.
                            toast?.cancel()
                            toast = Toast.makeText(App.context, message, Toast.LENGTH_SHORT)
                            toast?.setGravity(Gravity.CENTER, 0, 0)
                            toast?.show()
                        } catch (e: Exception) {
                        }
                    }
                }
            } else {
                // Closes the keyboard and hides the tab strip before querying the page that is
                // currently selected.
                inputMethodManager.hideSoftInputFromWindow(
                    viewBinding.etSearch.windowToken, 0
                )
                viewBinding.relTab.visibility = View.GONE
                val repairOrderFragment = fragmentList[viewBinding.tabLayout.currentTab] as RepairOrderFragment
                repairOrderFragment.search(content)
            }
        }
    }
}
