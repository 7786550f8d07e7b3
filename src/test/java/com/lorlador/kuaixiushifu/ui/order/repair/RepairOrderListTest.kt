/*
 * Robolectric tests that open the main activity's order tab, switch to its second inner tab and
 * check the repair-order pages against a freshly seeded backend. openRepairTab builds the screen,
 * and page finds each status page by its pager tag; ids and cell read rows from it. The first test
 * runs through the list, tab switching, search and a status change made in the detail screen, then
 * an activity recreate. The second adds copies of an order to the backend to check paging of
 * twenty. Each step waits on TestSupport.waitFor because loading and fragment attachment happen
 * asynchronously.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import android.Manifest
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.model.RepairOrderModel
import com.lorlador.kuaixiushifu.ui.main.MainActivity
import com.lorlador.kuaixiushifu.ui.order.list.MainOrderCenterFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** 维修订单：订单页的第二页，按状态分页签（转屏后照旧）、搜索、打电话的号码打码；点开详情，状态变化回到列表 */
@RunWith(RobolectricTestRunner::class)
class RepairOrderListTest {

    @Before
    fun setUp() {
        // A new backend for each test keeps the orders added in pagesOfTwenty and the status
        // change from the detail screen out of other tests.
        TestSupport.freshBackend()
    }

    /** 从首页的“订单”标签进“维修订单”页 */
    private fun openRepairTab(controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java)): RepairOrderTabFragment {
        // The login has to come before setup, since the main activity reads the session while it
        // is created.
        TestSupport.loginAs()
        val main = controller.setup().get()
        shadowOf(main.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Index 1 of the bottom tabs is the order centre. The centre fragment is attached later,
        // so the code waits before it looks it up. single() fails if the manager holds more than
        // one.
        main.viewBinding.tabLayout.currentTab = 1
        TestSupport.waitFor { main.supportFragmentManager.fragments.any { it is MainOrderCenterFragment } }
        val center = main.supportFragmentManager.fragments.filterIsInstance<MainOrderCenterFragment>().single()
        // Inside the order centre, index 1 is the repair-order tab, which is attached to the
        // centre's child manager rather than the activity's manager.
        center.viewBinding.tabLayout.currentTab = 1
        TestSupport.waitFor { center.childFragmentManager.fragments.any { it is RepairOrderTabFragment } }
        return center.childFragmentManager.fragments.filterIsInstance<RepairOrderTabFragment>().single()
    }

    private fun page(tab: RepairOrderTabFragment, index: Int): RepairOrderFragment {
        // The tag follows the "android:switcher:<pagerId>:<position>" naming that
        // FragmentPagerAdapter gives its pages. The page has this tag only after the pager has
        // created it, so the code waits for it before casting.
        val tag = "android:switcher:${tab.viewBinding.viewPager.id}:$index"
        TestSupport.waitFor { tab.childFragmentManager.findFragmentByTag(tag) != null }
        return tab.childFragmentManager.findFragmentByTag(tag) as RepairOrderFragment
    }

    /**
     * Every adapter item is cast to RepairOrderModel, so an item of any other type throws here.
     */
    private fun ids(page: RepairOrderFragment) = page.mAdapter.data.map { (it as RepairOrderModel).orderid }

    /**
     * The row is looked up through TestSupport.row, and the given view id must be a TextView in
     * that row layout.
     */
    private fun cell(page: RepairOrderFragment, position: Int, id: Int): TextView =
        TestSupport.row(page.viewBinding.refreshLayout.recyclerView, position).findViewById(id)

    @Test
    fun tabsSearchAndStatusBackFromDetail() {
        // The controller is created here rather than inside openRepairTab so the test can call
        // recreate on it at the end.
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val tab = openRepairTab(controller)
        val going = page(tab, 0)
        // The ongoing page holds two of the seeded orders. Waiting for the count first keeps the
        // order assertion from running against an empty adapter.
        TestSupport.waitFor { going.mAdapter.getDataCount() == 2 }
        assertEquals(listOf("BX202406120001", "BX202406110002"), ids(going))
        assertEquals("BA20240612000108", cell(going, 0, R.id.tvReportNumber).text.toString())
        // Both phone numbers are shown masked: the first three and last four digits are kept and
        // the middle four become asterisks.
        assertEquals("138****5678", cell(going, 0, R.id.tvUPhone).text.toString())
        assertEquals("136****5432", cell(going, 0, R.id.tvHPhone).text.toString())
        // Selecting the second status tab makes the pager create page 1, which then loads its own
        // list.
        tab.viewBinding.tabLayout.currentTab = 1
        val done = page(tab, 1)
        TestSupport.waitFor { done.mAdapter.getDataCount() == 2 }
        assertEquals(listOf("BX202406050003", "BX202405200004"), ids(done))

        // 搜索在当前页签里找：报案号、物主姓名或电话
        tab.viewBinding.tabLayout.currentTab = 0
        TestSupport.tap(tab.viewBinding.ivSearch)
        // Tapping search with an empty box only shows a prompt toast and leaves the list as it is.
        assertEquals("请输入报案号/物主姓名/物主电话", ShadowToast.getTextOfLatestToast())
        tab.viewBinding.etSearch.setText("陈晓燕")
        TestSupport.tap(tab.viewBinding.ivSearch)
        TestSupport.waitFor { ids(going) == listOf("BX202406110002") }
        // While a search result is shown, the status tab strip is hidden.
        assertEquals(View.GONE, tab.viewBinding.relTab.visibility)
        tab.viewBinding.etSearch.setText("13812345678")
        TestSupport.tap(tab.viewBinding.ivSearch)
        TestSupport.waitFor { ids(going) == listOf("BX202406120001") }
        // Clearing the text brings back the full list without another tap, and the tab strip shows
        // again.
        tab.viewBinding.etSearch.setText("")
        TestSupport.waitFor { going.mAdapter.getDataCount() == 2 }
        assertEquals(View.VISIBLE, tab.viewBinding.relTab.visibility)

        // 点开第一张单，开始维修；回到列表状态已是“维修中”
        TestSupport.tap(TestSupport.row(going.viewBinding.refreshLayout.recyclerView, 0))
        // The row tap only records the intent. The detail activity is then built from that same
        // intent, so it receives the order object that the list put in.
        val intent = TestSupport.nextStarted(going.requireActivity())
        assertEquals("BX202406120001", (intent.getSerializableExtra("order") as RepairOrderModel).orderid)
        val detail = Robolectric.buildActivity(RepairOrderDetailActivity::class.java, intent).setup().get()
        val info = RepairTestSupport.pages<RepairOrderInfoFragment>(detail).single().viewBinding
        TestSupport.waitFor { info.tvStartService.text.toString() == "开始维修" }
        TestSupport.tap(info.tvStartService)
        // The list row shows the new status without a manual refresh, so the detail screen's
        // status change has to reach the open list.
        TestSupport.waitFor { cell(going, 0, R.id.tvStatus).text.toString() == "维修中" }

        // 转屏后页面重建：已完成页签照旧列已完成的单
        tab.viewBinding.tabLayout.currentTab = 1
        controller.recreate()
        // References taken before recreate belong to the destroyed activity, so the fragments are
        // looked up again from the new one.
        val center = controller.get().supportFragmentManager.fragments.filterIsInstance<MainOrderCenterFragment>().first()
        val restored = page(center.childFragmentManager.fragments.filterIsInstance<RepairOrderTabFragment>().first(), 1)
        TestSupport.waitFor { ids(restored) == listOf("BX202406050003", "BX202405200004") }
    }

    @Test
    fun pagesOfTwenty() {
        // The first seeded order is copied 23 times with new ids and createtimes, so its status
        // page holds 25 orders: 23 copies plus the two ongoing orders checked in the first test.
        TestSupport.withBackendState { state ->
            val orders = state.list("repairOrders")
            val first = orders[0].asJsonObject
            for (i in 1..23) {
                orders.add((first.deepCopy() as JsonObject).apply {
                    // With %02d, i = 1 gives an orderid ending in 0001 and i = 23 gives one ending
                    // in 0023. The createtime minute follows the same pattern, so the i = 1 copy
                    // is the oldest of the copies.
                    addProperty("orderid", "BX2024050100%02d".format(i))
                    addProperty("createtime", "2024-05-01 08:%02d:00".format(i))
                })
            }
        }
        val going = page(openRepairTab(), 0)
        // The first load stops at 20 rows, which is one page.
        TestSupport.waitFor { going.mAdapter.getDataCount() == 20 }
        val list = going.viewBinding.refreshLayout.recyclerView
        // A scroll far past the end reaches the bottom of the list and triggers loading of the
        // next page. That page brings the remaining 5 rows: 20 + 5 = 25.
        list.scrollBy(0, 100000)
        TestSupport.waitFor { going.mAdapter.getDataCount() == 25 }
        // A set of 25 distinct ids shows that the second page did not repeat rows from the first.
        assertEquals(25, ids(going).toSet().size)
        assertEquals("BX202405010001", ids(going).last())
    }
}
