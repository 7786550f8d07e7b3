/*
 * Helpers shared by the order tests. openOrders sets up MainActivity, switches to tab 1 and idles
 * the main looper so the fragment tree exists, then digs out the OrderCenterFragment. page,
 * customers and list work on one OrderFragment page of that center. order returns a detached copy
 * of a service order from the backend state.
 */
package com.lorlador.kuaixiushifu.ui.order

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.ui.main.MainActivity
import com.lorlador.kuaixiushifu.ui.order.list.MainOrderCenterFragment
import com.lorlador.kuaixiushifu.ui.order.list.OrderCenterFragment
import com.lorlador.kuaixiushifu.ui.order.list.OrderFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** 服务单测试共用：从主页的订单标签打开服务单、列表、后台的订单 */
object OrderTest {

    /** 主页点“订单”标签，返回服务单的三个分页（进行中、已完成、已取消） */
    fun openOrders(controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java)): Pair<MainActivity, OrderCenterFragment> {
        // The default builds a fresh controller. Callers pass their own when they need it again
        // later, for example to recreate the activity.
        val main = controller.setup().get()
        main.viewBinding.tabLayout.currentTab = 1
        // Idling runs the tab switch's fragment transactions. Without it the lookups below find no
        // fragments and first() throws.
        shadowOf(Looper.getMainLooper()).idle()
        val center = main.supportFragmentManager.fragments.filterIsInstance<MainOrderCenterFragment>().first()
        val orders = center.childFragmentManager.fragments.filterIsInstance<OrderCenterFragment>().first()
        return main to orders
    }

    /**
     * Index 0, 1 or 2 picks a page from fragmentList. The cast throws if that entry is not an
     * OrderFragment.
     */
    fun page(orders: OrderCenterFragment, index: Int) = orders.fragmentList[index] as OrderFragment

    /** 等列表出数据，返回各行的客户名 */
    fun customers(page: OrderFragment, count: Int): List<String> {
        // Blocks until the adapter holds exactly count items, so a wrong count never passes on a
        // partly loaded list.
        waitFor { page.mAdapter.getDataCount() == count }
        return page.mAdapter.data.map { it.customerName }
    }

    fun list(page: OrderFragment): RecyclerView = TestSupport.refreshList(page.requireView())

    /** 后台里的这张服务单 */
    fun order(orderId: String): JsonObject = TestSupport.withBackendState { it.find("serviceOrders", "orderId", orderId).deepCopy() }
}
