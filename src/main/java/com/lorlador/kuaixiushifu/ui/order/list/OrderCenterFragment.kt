/*
 * Shows three order pages, created with status codes 1, 3 and 2, in a ViewPager tied to a tab
 * layout whose tabs are each a third of the screen width less a margin. A search box drives only
 * the page of the current tab: the search icon sends the trimmed text to that page and hides the
 * tab row, and emptying the box shows the tabs again and sends an empty keyword. An empty query
 * only raises a centered toast, and only while the app is not found in the background.
 */
package com.lorlador.kuaixiushifu.ui.order.list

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
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.databinding.FragmentOrderCenterBinding
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.ext.getScreenWidth
import com.lorlador.kuaixiushifu.util.ext.inputMethodManager
import com.lorlador.kuaixiushifu.util.toast

class OrderCenterFragment : BaseFragment<FragmentOrderCenterBinding, BaseViewModel>() {

    /**
     * Slots are read back by tab index and cast to OrderFragment, so index 0 is status 1, index 1
     * is status 3 and index 2 is status 2.
     */
    var fragmentList = arrayOfNulls<Fragment>(3)
    private val tabTitles by lazy { resources.getStringArray(R.array.order_center_tab_titles) }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        fragmentList[0] = OrderFragment(1)
        fragmentList[1] = OrderFragment(3)
        fragmentList[2] = OrderFragment(2)

        viewBinding.apply {
            viewPager.adapter = BaseFragmentPagerAdapter(childFragmentManager, fragmentList, tabTitles)
            // A limit equal to the page count keeps all three pages retained while tabs switch.
            viewPager.offscreenPageLimit = fragmentList.size

            // 44 dp turned into pixels, rounded by adding 0.5 before truncating; at density 3 this
            // is 132.5, kept as 132.
            val margin = (App.context.resources.displayMetrics.density * 44f + 0.5f).toInt()

            //指示器宽度就是三分之一
            val width = (getScreenWidth() - margin) / 3f
            // Example: screen width 1080 at density 3 gives (1080 - 132) / 3 = 316 for each tab
            // and its indicator.
            tabLayout.indicatorWidth = width
            tabLayout.tabWidth = width

            tabLayout.setViewPager(viewPager, tabTitles)
        }
    }

    override fun onViewClick() {
        val binding = viewBinding
        binding.apply {
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s.isNullOrEmpty()) {
                        //显示顶部tab
                        viewBinding.relTab.visibility = View.VISIBLE

                        ivClearText.visibility = View.GONE

                        //清空搜索
                        val fragment = fragmentList[tabLayout.currentTab] as OrderFragment
                        // An empty keyword makes that page reload its unfiltered list, unless its
                        // keyword was already empty, in which case its search returns at once.
                        fragment.search("")
                    } else {
                        //显示清空按钮
                        ivClearText.visibility = View.VISIBLE
                    }
                }
            })

            //清空搜索内容
            ivClearText.clickNoRepeat {
                etSearch.setText("")
            }

            //点击搜索
            ivSearch.clickNoRepeat {
                // Trimming makes a box holding only spaces count as empty, so it takes the toast
                // branch.
                val key = etSearch.text.toString().trim()
                if (TextUtils.isEmpty(key)) {
                    val message = "请输入客户手机号"
                    if (message.isNotEmpty()) {
                        val context = App.context
                        //应用在前台时才弹出提示
                        var isBackground = false
                        // The flag stays false if the lookup throws or the process is missing from
                        // the list, so the toast still shows then; any importance other than
                        // foreground suppresses it.
                        try {
                            val activityManager =
                                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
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
                                // Cancelling the shared toast first stops repeated taps from
                                // queueing several copies.
                                toast?.cancel()
                                toast = Toast.makeText(App.context, message, Toast.LENGTH_SHORT)
                                toast?.setGravity(Gravity.CENTER, 0, 0)
                                toast?.show()
                            } catch (e: Exception) {
                            }
                        }
                    }
                    return@clickNoRepeat
                } else {
                    //隐藏键盘
                    inputMethodManager.hideSoftInputFromWindow(etSearch.windowToken, 0)
                    //隐藏顶部tab
                    relTab.visibility = View.GONE
                    //搜索
                    val fragment = fragmentList[tabLayout.currentTab] as OrderFragment
                    // Only the current tab's page gets the keyword; the other pages keep their
                    // last one.
                    fragment.search(key)
                }
            }
        }
    }


    override fun observeLiveData() {

    }

    fun setTabIndex(index: Int) {
        // The index follows fragmentList order, so 1 selects the status-3 page.
        viewBinding.tabLayout.currentTab = index
    }

}
