/*
 * Tests the mall tab of MainActivity: the category tabs and cart count, the goods on each category
 * page, and jumping to a category through HomeAccessoryStoreTabEvent. It also covers opening a
 * goods item through RouterActivity and checks that a recreated page still loads its own category.
 * The second test posts the jump event right after setup, before the tabs exist, and expects the
 * selection to be applied once they load.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory

import android.os.Looper
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.model.HomeAccessoryStoreTabEvent
import com.lorlador.kuaixiushifu.ui.main.MainActivity
import com.lorlador.kuaixiushifu.ui.mine.accessory.detail.AccessoryDetailFragment
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** 商城首页：分类标签、每类商品（转屏后照旧）、购物车数量、按事件切换分类、点商品进详情 */
@RunWith(RobolectricTestRunner::class)
class HomeAccessoryFragmentTest {

    @Before
    fun setUp() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
    }

    @Test
    fun mallTabShowsCategoriesGoodsAndCartCount() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // Index 2 of the bottom tabs is the mall.
        main.viewBinding.tabLayout.currentTab = 2
        val home = main.supportFragmentManager.fragments.first { it is HomeAccessoryFragment } as HomeAccessoryFragment
        val pages = { home.childFragmentManager.fragments.filterIsInstance<AccessoryStoreFragment>() }
        waitFor { home.viewBinding.tabLayout.tabCount == 5 && home.viewBinding.tvShopCount.text == "2" }
        assertEquals("空调配件", home.viewBinding.tabLayout.getTitleView(0).text.toString())
        // A positive pager height shows the pager was given room in the layout.
        assertTrue(home.viewBinding.viewPager.height > 0)

        // 第一类的商品：每组一件
        waitFor { pages().firstOrNull { it.categoryId == "1" }?.mAdapter?.getDataCount() == 3 }
        assertEquals(listOf("空调遥控器", "空调压缩机启动电容 CBB65", "R32 制冷剂"),
            pages().first { it.categoryId == "1" }.mAdapter.data.map { it.title })

        // 首页广告的分类跳转
        EventBus.getDefault().post(HomeAccessoryStoreTabEvent("4"))
        // Idling the main looper lets the posted switch run before currentTab is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Category "4" sits at tab index 3 in the seeded category list.
        assertEquals(3, home.viewBinding.tabLayout.currentTab)
        val tools = pages().first { it.categoryId == "4" }
        waitFor { tools.mAdapter.getDataCount() == 2 }
        assertEquals(listOf("数字万用表", "电工绝缘胶带"), tools.mAdapter.data.map { it.title })

        TestSupport.row(TestSupport.refreshList(tools.view!!), 0).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(RouterActivity::class.java.name, next.component!!.className)
        assertEquals(AccessoryDetailFragment::class.java, next.getSerializableExtra(RouterActivity.FRAGMENT_CLASS))
        // The detail fragment receives its arguments as an array whose first entry is the goods
        // id, here 401L for the multimeter.
        assertEquals(401L, (next.getSerializableExtra(RouterActivity.FRAGMENT_ARGS) as Array<*>)[0])

        // 转屏后页面重建：这一页照旧取这一类的商品（万用表这时已改到别的类）
        TestSupport.withBackendState { it.find("mallGoods", "id", 401).addProperty("category_id", "1") }
        controller.recreate()
        val restored = controller.get().supportFragmentManager.fragments.first { it is HomeAccessoryFragment } as HomeAccessoryFragment
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so position
        // 3 is the restored category-4 page.
        waitFor { restored.childFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:3") != null }
        val toolsAgain = restored.childFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:3") as AccessoryStoreFragment
        waitFor { toolsAgain.mAdapter.data.map { it.title } == listOf("电工绝缘胶带") }
    }

    @Test
    fun categoryChosenBeforeTheTabsLoadIsSelectedOnceTheyDo() {
        // 首页广告跳到分类时商城还没拿到分类（后台答完之前）
        val controller = TestSupport.withBackendState {
            Robolectric.buildActivity(MainActivity::class.java).setup().also {
                EventBus.getDefault().post(HomeAccessoryStoreTabEvent("4"))
            }
        }
        val home = controller.get().supportFragmentManager.fragments.first { it is HomeAccessoryFragment } as HomeAccessoryFragment
        waitFor { home.viewBinding.tabLayout.tabCount == 5 }
        assertEquals(3, home.viewBinding.tabLayout.currentTab)
        // Drives the activity through its teardown states so it does not outlive the test.
        controller.pause().stop().destroy()
    }
}
