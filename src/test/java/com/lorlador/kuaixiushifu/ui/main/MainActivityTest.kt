/*
 * Checks that the main activity shows four tabs with their fragments, that an unread-message count
 * arrives as a sticky event, and that both a mall event and jumpOrderCenter switch the selected
 * tab.
 */
package com.lorlador.kuaixiushifu.ui.main

import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.model.HomeAccessoryStoreTabEvent
import com.lorlador.kuaixiushifu.model.MessageUnReadModel
import com.lorlador.kuaixiushifu.ui.mine.MineFragment
import com.lorlador.kuaixiushifu.ui.mine.accessory.HomeAccessoryFragment
import com.lorlador.kuaixiushifu.ui.order.list.MainOrderCenterFragment
import com.lorlador.kuaixiushifu.ui.order.service.ServiceOrderFragment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** 首页：四个标签、未读消息数、广告跳商城、抢单后跳订单 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun fourTabsUnreadCountMallEventAndJumpToOrders() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        // Removing any old sticky event first means the wait below proves this launch posted a new
        // one.
        EventBus.getDefault().removeStickyEvent(MessageUnReadModel::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.viewBinding.tabLayout
        assertEquals(4, tabs.tabCount)
        val fragments = main.supportFragmentManager.fragments
        assertTrue(fragments.any { it is ServiceOrderFragment } && fragments.any { it is MainOrderCenterFragment }
                && fragments.any { it is HomeAccessoryFragment } && fragments.any { it is MineFragment })
        TestSupport.waitFor { EventBus.getDefault().getStickyEvent(MessageUnReadModel::class.java) != null }

        // Posting HomeAccessoryStoreTabEvent moves the selection to tab index 2.
        EventBus.getDefault().post(HomeAccessoryStoreTabEvent("0"))
        TestSupport.waitFor { tabs.currentTab == 2 }
        // jumpOrderCenter selects index 1, and the order center fragment becomes visible there.
        main.jumpOrderCenter()
        TestSupport.waitFor { tabs.currentTab == 1 }
        assertTrue(fragments.first { it is MainOrderCenterFragment }.isVisible)
    }
}
