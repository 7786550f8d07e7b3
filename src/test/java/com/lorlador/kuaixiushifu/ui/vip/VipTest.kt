package com.lorlador.kuaixiushifu.ui.vip

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.databinding.FragmentMineBinding
import com.lorlador.kuaixiushifu.ui.main.MainActivity
import com.lorlador.kuaixiushifu.ui.mine.MineFragment
import com.lorlador.kuaixiushifu.ui.mine.MineTestSupport
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** 会员、分析、分销、协议、认证的测试共用：从首页（我的、接单大厅）点进去，页面上的 Fragment */
object VipTest {

    /** 首页（先用 MallTest.login 登录），已允许定位 */
    fun main(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(main.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        return main
    }

    /** 在“我的”页（首页数据到了之后）点 view，打开它进的页面 */
    fun <F : Fragment> fromMine(fragment: Class<F>, view: (FragmentMineBinding) -> View): F {
        val main = main()
        main.viewBinding.tabLayout.currentTab = 3
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
        // 首页数据到了：全职的显示订单数，没接过单的兼职只显示会员横幅
        waitFor { mine.viewBinding.tvVipTotalOrderCount.text.isNotEmpty() || mine.viewBinding.ivVipBanner.visibility == View.VISIBLE }
        MineTestSupport.click(view(mine.viewBinding))
        return routed(main, fragment)
    }

    /** activity 用 RouterActivity.start 打开的下一个页面（首页静默检查更新等别的页面跳过） */
    fun <F : Fragment> routed(from: Activity, fragment: Class<F>): F {
        var intent: Intent
        do intent = MineTestSupport.nextStarted(from) while (intent.getSerializableExtra(RouterActivity.FRAGMENT_CLASS) != fragment)
        val activity = Robolectric.buildActivity(RouterActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.fragments.filterIsInstance(fragment).first()
    }
}
