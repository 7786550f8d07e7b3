/*
 * Tests the order pages inside MainActivity's order tab. The test checks rows and dialling, then
 * searches by phone number: an empty query, one match, no match, and no match while offline, each
 * with its own state view. It then clears the search, pulls to refresh to fetch a newly added
 * order, and switches to the finished and cancelled pages. After recreating the activity it finds
 * page 2 again by its fragment tag. findState walks the view tree to find the state view that is
 * not showing content.
 */
package com.lorlador.kuaixiushifu.ui.order.list

import android.content.Intent
import android.net.ConnectivityManager
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.row
import com.lorlador.kuaixiushifu.TestSupport.tap
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.ui.main.MainActivity
import com.lorlador.kuaixiushifu.ui.order.OrderTest
import com.lorlador.kuaixiushifu.ui.order.OrderTest.customers
import com.lorlador.kuaixiushifu.ui.order.OrderTest.list
import com.lorlador.kuaixiushifu.ui.order.OrderTest.page
import com.lorlador.kuaixiushifu.widget.MultiStateView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** 我的服务单：订单标签里的分页（转屏后照旧）、按客户手机号搜索、拨号 */
@RunWith(RobolectricTestRunner::class)
class OrderListTest {

    @Before
    fun setUp() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
    }

    @Test
    fun tabsSearchAndDial() {
        // The controller is kept so the same activity can be recreated at the end.
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val (_, orders) = OrderTest.openOrders(controller)
        val doing = page(orders, 0)
        assertEquals(listOf("王女士", "李先生", "赵女士", "陈先生"), customers(doing, 4))
        val first = row(list(doing), 0)
        assertEquals("空调不制冷", first.findViewById<TextView>(R.id.tv_problem_title).text.toString())
        tap(first.findViewById(R.id.tvUserTell))
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent carries the row's phone number as a tel: URI.
        assertEquals("tel:13911112222", dial.dataString)

        // 空的搜索只提示；按手机号搜到一单；搜不到时显示搜索的空页
        val bar = orders.viewBinding
        tap(bar.ivSearch)
        // An empty query only shows a toast.
        assertEquals("请输入客户手机号", ShadowToast.getTextOfLatestToast())
        bar.etSearch.setText("13944445555")
        tap(bar.ivSearch)
        assertEquals(listOf("陈先生"), customers(doing, 1))
        // While a search is active the status tabs are hidden.
        assertEquals(View.GONE, bar.relTab.visibility)
        bar.etSearch.setText("13000000000")
        tap(bar.ivSearch)
        waitFor { doing.mAdapter.getDataCount() == 0 }
        val empty = findState(doing.view as ViewGroup)
        assertEquals(MultiStateView.STATE_EMPTY, empty.viewState)
        // No match shows the empty state with the search-specific text, not the default empty
        // text.
        assertEquals(R.string.no_keyword_search_order, empty.emptyText)
        // 断网时搜不到显示无网络
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The current network is saved before it is cleared, then restored once the offline case
        // is checked.
        val online = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        bar.etSearch.setText("13100000000")
        tap(bar.ivSearch)
        // With no active network the same search shows the error state with no_net instead of the
        // empty state.
        waitFor { findState(doing.view as ViewGroup).viewState == MultiStateView.STATE_ERROR }
        assertEquals(R.string.no_net, findState(doing.view as ViewGroup).errorText)
        shadowOf(cm).setActiveNetworkInfo(online)
        // Clearing the search brings the tabs back and reloads all four orders.
        tap(bar.ivClearText)
        assertEquals(View.VISIBLE, bar.relTab.visibility)
        assertEquals(4, customers(doing, 4).size)

        // 下拉刷新取到新派的单
        TestSupport.withBackendState { state ->
            state.list("serviceOrders").add(OrderTest.order("SO202406100001").apply {
                // The new order copies an existing one with a new id and customer and a later
                // create time. The assertion below expects it at the top.
                addProperty("orderId", "SO202406110008"); addProperty("customerName", "钱先生"); addProperty("createTime", "2024-06-11 08:00:00")
            })
        }
        val refresh = doing.view!!.findViewById<View>(R.id.refreshLayout)
        row(list(doing), 0)
        // A synthetic drag at x 500: down at y 10, moves to 80 then 700, up at 700. It is
        // dispatched to the refresh layout to set off a pull-to-refresh.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_MOVE to 700f, MotionEvent.ACTION_UP to 700f)) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 500f, y, 0))
        }
        assertEquals("钱先生", customers(doing, 5)[0])

        // 已完成、已取消两页
        bar.tabLayout.currentTab = 1
        // Tabs 1 and 2 each list one order of their own status.
        assertEquals(listOf("周女士"), customers(page(orders, 1), 1))
        bar.tabLayout.currentTab = 2
        assertEquals(listOf("吴先生"), customers(page(orders, 2), 1))

        // 转屏后页面重建：这一页照旧列它那种状态的单
        controller.recreate()
        val center = controller.get().supportFragmentManager.fragments.filterIsInstance<MainOrderCenterFragment>().first()
        val restored = center.childFragmentManager.fragments.filterIsInstance<OrderCenterFragment>().first()
        // The page is found by a tag ending in ":2", the position part of the tag a
        // FragmentPagerAdapter gives its pages. !! throws if any fragment lacks a tag.
        assertEquals(listOf("吴先生"), customers(restored.childFragmentManager.fragments.first { it.tag!!.endsWith(":2") } as OrderFragment, 1))
    }

    /**
     * Depth-first: returns the first MultiStateView that is not in STATE_CONTENT. firstNotNullOf
     * throws when nothing matches, so nested calls are wrapped in runCatching to turn that into
     * null. A top-level call with no match throws.
     */
    private fun findState(root: ViewGroup): MultiStateView =
        (0 until root.childCount).map { root.getChildAt(it) }.firstNotNullOf {
            if (it is MultiStateView && it.viewState != MultiStateView.STATE_CONTENT) it
            else (it as? ViewGroup)?.let { g -> runCatching { findState(g) }.getOrNull() }
        }
}
