/*
 * Tests the price list and its service cart. The test enters from row 3 of the menu under
 * MainActivity tab 3 and builds ServiceListActivity from the started intent. It waits for five
 * services, then checks that an empty cart refuses the next step. Tapping a row's status adds the
 * service; tapping it again removes it. The badge and the backend's serviceCarts both follow, and
 * a non-empty cart opens ConfirmServiceOrderActivity.
 */
package com.lorlador.kuaixiushifu.ui.order.create

import android.Manifest
import android.view.View
import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.model.accessory.AccessoryModel
import com.lorlador.kuaixiushifu.ui.main.MainActivity
import com.lorlador.kuaixiushifu.ui.mine.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** 价目表与服务车：空车不能下一步；添加、再点移出，角标跟着服务车走；去确认服务单 */
@RunWith(RobolectricTestRunner::class)
class ServiceListActivityTest {

    @Before
    fun setUp() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
    }

    @Test
    fun addAndRemoveServicesThenConfirm() {
        // 从“我的”菜单的“价目表”进来
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(main.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        main.viewBinding.tabLayout.currentTab = 3
        // single() throws unless exactly one MineFragment exists once tab 3 is selected.
        val menu = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().viewBinding.rvMenu
        TestSupport.tap(TestSupport.row(menu, 3))
        val activity = Robolectric.buildActivity(ServiceListActivity::class.java, TestSupport.nextStarted(main)).setup().get()
        val b = activity.viewBinding
        val list = b.refreshLayout.recyclerView
        val adapter = list.adapter as ServicePartAdapter
        // Waits until all five services load before reading their titles.
        TestSupport.waitFor { adapter.getDataCount() == 5 }
        assertEquals(listOf("上门检测", "更换电瓶", "补胎", "空调清洗", "玻璃水加注"), adapter.data.map { (it as AccessoryModel).title })

        TestSupport.tap(b.llShop)
        assertEquals("请添加服务", ShadowToast.getTextOfLatestToast())
        // With the cart empty the badge is hidden rather than showing 0.
        assertEquals(View.GONE, b.tvShopCount.visibility)

        // 列表第 0 行是页头
        fun status(index: Int): TextView = TestSupport.row(list, index + 1).findViewById(R.id.tvStatus)
        // Index 1 is added (badge 1), then index 0 is added (badge 2), then index 1 is tapped
        // again and removed (badge 1).
        TestSupport.tap(status(1))
        TestSupport.waitFor { b.tvShopCount.text.toString() == "1" }
        assertEquals("已加入服务车", ShadowToast.getTextOfLatestToast())
        assertEquals("已添加", status(1).text.toString())
        TestSupport.tap(status(0))
        TestSupport.waitFor { b.tvShopCount.text.toString() == "2" }
        TestSupport.tap(status(1))
        TestSupport.waitFor { b.tvShopCount.text.toString() == "1" }
        assertEquals("已移出服务车", ShadowToast.getTextOfLatestToast())
        assertEquals("添加服务", status(1).text.toString())
        val cart = TestSupport.withBackendState { it.list("serviceCarts").deepCopy() }
        // Only the service at index 0 is left in the cart, so its id is SV01.
        assertEquals("SV01", cart.single().asJsonObject.get("serviceId").asString)

        // With one service in the cart the same button now starts the confirm screen instead of
        // the toast.
        TestSupport.tap(b.llShop)
        assertEquals(ConfirmServiceOrderActivity::class.java.name, TestSupport.nextStarted(activity).component!!.className)
    }
}
