/*
 * Helpers for tests that start on the main screen. main() builds a set-up MainActivity and grants
 * fine and coarse location. fromMine() opens tab 3, waits until the Mine page shows data, taps the
 * view picked from its binding, and returns the fragment that TestSupport.routed finds for the
 * given class.
 */
package com.lorlador.kuaixiushifu.ui.vip

import android.Manifest
import android.view.View
import androidx.fragment.app.Fragment
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.databinding.FragmentMineBinding
import com.lorlador.kuaixiushifu.ui.main.MainActivity
import com.lorlador.kuaixiushifu.ui.mine.MineFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** 会员、分析、分销、协议、认证的测试共用：从首页（我的、接单大厅）点进去 */
object VipTest {

    /** 首页（先登录），已允许定位 */
    fun main(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(main.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        return main
    }

    /** 在“我的”页（首页数据到了之后）点 view，打开它进的页面 */
    fun <F : Fragment> fromMine(fragment: Class<F>, view: (FragmentMineBinding) -> View): F {
        val main = main()
        // The tab has to be selected before the lookup below, because first() throws if no
        // MineFragment has been added yet.
        main.viewBinding.tabLayout.currentTab = 3
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
        // 首页数据到了：全职的显示订单数，没接过单的兼职只显示会员横幅
        waitFor { mine.viewBinding.tvVipTotalOrderCount.text.isNotEmpty() || mine.viewBinding.ivVipBanner.visibility == View.VISIBLE }
        // The lambda receives the Mine page's binding, so a caller can pass any of its views as
        // the entry point.
        TestSupport.tap(view(mine.viewBinding))
        return TestSupport.routed(main, fragment)
    }
}
