/*
 * Shows the accessory store: a category tab bar over one AccessoryStoreFragment page per category,
 * plus a cart badge, a view-style toggle and entry points to the cart and search. On start it asks
 * the view model for categories and the cart count; a null category list shows a retry error view,
 * otherwise the pages and tabs are rebuilt. EventBus events refresh or clear the cart count and
 * switch tabs. selectedCategoryId is kept between calls, so a tab request that arrives before the
 * categories load is applied once setTabLayout runs.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseFragment
import com.lorlador.kuaixiushifu.base.BaseFragmentPager2Adapter
import com.lorlador.kuaixiushifu.databinding.FragmentHomeAccessoryBinding
import com.lorlador.kuaixiushifu.model.AccessoryCartChangeEvent
import com.lorlador.kuaixiushifu.model.AccessoryCartChangeRequestEvent
import com.lorlador.kuaixiushifu.model.AccessoryOrderCreateSuccessEvent
import com.lorlador.kuaixiushifu.model.HomeAccessoryStoreTabEvent
import com.lorlador.kuaixiushifu.model.accessory.AccessoryCategoryModel
import com.lorlador.kuaixiushifu.ui.mine.accessory.search.AccessorySearchFragment
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import com.lorlador.kuaixiushifu.util.NetWorkUtil
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeAccessoryFragment : BaseFragment<FragmentHomeAccessoryBinding, AccessoryViewModel>() {

    /**
     * Last cart count shown in the badge, never below 0; the cart button checks it before opening
     * the cart.
     */
    private var cartCount = 0

    private val fragmentList = ArrayList<Fragment>()

    private val tabTitles = ArrayList<String>()

    /**
     * 选中分类的Id
     */
    private var selectedCategoryId = ""

    override fun initEventAndData(savedInstanceState: Bundle?) {
        getAccessoryCategory()
    }

    override fun onViewClick() {
        //排列方式切换
        viewBinding.ivStyle.clickNoRepeat {
            // The cast always holds because setTabLayout is the only place that adds to
            // fragmentList, and it adds only AccessoryStoreFragment pages.
            for (fragment in fragmentList) {
                (fragment as AccessoryStoreFragment).changeViewStyle()
            }
        }
        //购物车
        viewBinding.llCart.clickNoRepeat {
            if (cartCount == 0) {
                showToast("请添加配件")
            } else if (NetWorkUtil.isNetConnected()) {
                startActivity(Intent(activity, AccessoryCartActivity::class.java))
            } else {
                showToast(R.string.no_net)
            }
        }
        //搜索
        viewBinding.tvSearch.clickNoRepeat {
            RouterActivity.start(context, AccessorySearchFragment::class.java)
        }
    }

    /**
     * 获取配件分类
     */
    private fun getAccessoryCategory() {
        // The callback gets null when the request fails. The retry action calls this method again,
        // which also fetches the cart count again.
        viewModel.getAccessoryCategory { categoryList ->
            if (categoryList == null) {
                viewBinding.multiStateView.visibility = View.VISIBLE
                viewBinding.multiStateView.showNetError {
                    getAccessoryCategory()
                }
            } else {
                viewBinding.multiStateView.visibility = View.GONE
                setTabLayout(categoryList)
            }
        }
        // Runs right after the category request starts, without waiting for its result.
        getAccessoryCartCount()
    }

    /**
     * 获取购物车数量
     */
    private fun getAccessoryCartCount() {
        viewModel.getAccessoryCartCount {
            setCartCount(it)
            // Also posts the count so other screens can update; the
            // AccessoryCartChangeRequestEvent handler reaches this path too.
            EventBus.getDefault().post(AccessoryCartChangeEvent(it))
        }
    }

    /**
     * 设置分类tab及页面
     */
    private fun setTabLayout(categoryList: List<AccessoryCategoryModel>) {
        // Both lists are cleared and refilled together, so index i in fragmentList matches
        // tabTitles[i].
        tabTitles.clear()
        fragmentList.clear()
        for (category in categoryList) {
            val id = category.id
            fragmentList.add(AccessoryStoreFragment(id))
            tabTitles.add(category.category_name)
        }
        viewBinding.apply {
            viewPager.adapter =
                BaseFragmentPager2Adapter(childFragmentManager, fragmentList, tabTitles)
            // Sets the limit to the page count so every category page stays alive once created.
            viewPager.offscreenPageLimit = fragmentList.size
            tabLayout.setViewPager(viewPager, tabTitles.toTypedArray())
        }
        setCurrentTab()
    }

    /**
     * 选中指定分类，未找到时选中第一个
     */
    private fun setCurrentTab() {
        // Does nothing when no category is requested or no pages exist yet. With categories [a, b,
        // c] and id "b", position is 1.
        if (selectedCategoryId.isNotEmpty() && fragmentList.isNotEmpty()) {
            val position = fragmentList.indexOfFirst { fragment ->
                (fragment as AccessoryStoreFragment).categoryId == selectedCategoryId
            }.coerceAtLeast(0)
            viewBinding.tabLayout.currentTab = position
        }
    }

    /**
     * 标题栏view
     */
    override fun getTitleView(): View {
        return viewBinding.relToolbar
    }

    /**
     * 刷新购物车
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccessoryCartChangeRequestEvent) {
        getAccessoryCartCount()
    }

    /**
     * 订单创建成功后刷新购物车
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccessoryOrderCreateSuccessEvent) {
        // Clears the badge locally without asking the server.
        setCartCount(0)
    }

    /**
     * 切换到指定分类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomeAccessoryStoreTabEvent) {
        selectedCategoryId = event.categoryId
        setCurrentTab()
    }

    /**
     * A negative count is stored as 0, which hides the badge.
     */
    private fun setCartCount(count: Int) {
        cartCount = count
        if (cartCount < 0) cartCount = 0
        if (cartCount == 0) {
            viewBinding.tvShopCount.visibility = View.GONE
        } else {
            viewBinding.tvShopCount.visibility = View.VISIBLE
            viewBinding.tvShopCount.text = count.toString()
        }
    }

    /**
     * 应用进程存在且不在前台时返回true
     */
    private fun isAppBackground(): Boolean {
        // Uses the application context, so this still works when the fragment has no activity.
        val context = App.context
        try {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (info in activityManager.runningAppProcesses) {
                if (info.processName == context.packageName) {
                    // Only a process named like the package is checked; any other importance
                    // counts as background.
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                }
            }
        } catch (e: Exception) {
        }
        // Reached when no matching process is found or an exception was thrown, so the toast is
        // then shown.
        return false
    }

    /**
     * 居中显示提示，后台时不显示
     */
    private fun showToast(text: CharSequence) {
        // Empty text is ignored. The previous toast is cancelled so repeated taps replace it
        // instead of queueing.
        if (text.isEmpty() || isAppBackground()) return
        try {
            toast?.cancel()
            toast = Toast.makeText(App.context, text, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }

    /**
     * 居中显示提示，后台时不显示
     */
    private fun showToast(resId: Int) {
        // Same as the text version, but it has no empty check.
        if (isAppBackground()) return
        try {
            toast?.cancel()
            toast = Toast.makeText(App.context, resId, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Returning true opts this fragment into EventBus, which the three onEvent handlers depend on.
     */
    override fun registerEventBus(): Boolean {
        return true
    }

    override fun observeLiveData() {

    }
}
