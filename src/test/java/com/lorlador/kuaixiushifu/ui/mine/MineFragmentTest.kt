/*
 * Walks the whole personal-center tab of MainActivity: header values, the hidden expiry hint, the
 * unread dot on the message item, the screen each menu row and header link opens, the invite
 * banner, and logout. Navigation is checked by tapping a view and resolving the next started
 * intent to a class name. The lists below therefore pair each row position or view with its
 * expected screen. Logout is checked both by the login screen starting and by the backend account
 * going offline.
 */
package com.lorlador.kuaixiushifu.ui.mine

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.ui.invite.InviteFriendActivity
import com.lorlador.kuaixiushifu.ui.login.LoginActivity
import com.lorlador.kuaixiushifu.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** 个人中心：头部、会员块、菜单每一项都到它的页面、未读红点、邀请轮播、退出登录 */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @Test
    fun headerMenuAndLogout() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        activity.viewBinding.tabLayout.currentTab = 3
        val mine = activity.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
        val b = mine.viewBinding
        // Waiting on both the name and the order count makes sure both parts of the header are
        // filled before the assertions.
        TestSupport.waitFor { b.tvUsername.text.toString() == "张建国" && b.tvVipTotalOrderCount.text.toString() == "5" }
        assertEquals("138****0001", b.tvPhone.text.toString())
        assertEquals("4.8", b.tvUserScore.text.toString())
        // 会员还有一年，剩余多于 30 天：不显示到期提示
        assertEquals(View.GONE, b.tvVipExpireTime.visibility)
        // 种子里有 3 条未读消息：消息项（第 5 个）显示红点
        TestSupport.waitFor {
            b.rvMenu.findViewHolderForAdapterPosition(4)?.itemView?.findViewById<View>(R.id.view_unread)?.visibility == View.VISIBLE
        }

        // Order matters: each index in this list is the menu row position, so index 4 is the
        // message entry whose dot is checked above.
        val screens = listOf(
            "ui.mine.wallet.WalletActivity", "ui.vip.VipCenterFragment", "ui.mine.income.IncomeCodePageActivity",
            "ui.order.create.ServiceListActivity", "ui.message.MainMessageFragment",
            "ui.mine.accessory.order.AccessoryOrderActivity", "ui.distribution.DistributionCenterFragment",
            "ui.navi.MyNaviActivity"
        )
        screens.forEachIndexed { i, screen ->
            TestSupport.row(b.rvMenu, i).performClick()
            val intent = TestSupport.nextStarted(activity)
            val target = TestSupport.screenOf(intent)
            // Only the part after the package prefix is listed. For example, row 0 must resolve to
            // com.lorlador.kuaixiushifu.ui.mine.wallet.WalletActivity.
            assertEquals("com.lorlador.kuaixiushifu.$screen", target)
        }
        // 轮播图：邀请链接打开二维码海报
        TestSupport.waitFor { b.relBanner.visibility == View.VISIBLE }
        ((b.banner.getChildAt(0) as ViewGroup).getChildAt(0)).performClick()
        val poster = TestSupport.nextStarted(activity)
        assertEquals(InviteFriendActivity::class.java.name, poster.component!!.className)
        // The poster URL must end with the invite path carrying the inviter parameter RM00001.
        assertTrue(poster.getStringExtra("url")!!.endsWith("h5/invite?inviter=RM00001"))
        // Some views share a destination (llScore and tvVipDes both open ScoreActivity), so each
        // pair is tapped and checked on its own.
        val links = listOf(
            b.llFriends to "ui.mine.friends.MyFriendsFragment", b.llScore to "ui.mine.ScoreActivity",
            b.tvVipDes to "ui.mine.ScoreActivity", b.llSetting to "ui.mine.setting.SettingActivity",
            b.clVipInfo to "ui.analysis.OrderAnalysisFragment", b.ivVipOpen to "ui.vip.VipCenterFragment",
            b.llUserName to "ui.auth.AuthFragment", b.llStudyInfo to "ui.webview.WebViewActivity",
            b.llTestQuestion to "ui.question.TestSuccessActivity"
        )
        for ((view, screen) in links) {
            TestSupport.tap(view)
            val intent = TestSupport.nextStarted(activity)
            assertEquals("com.lorlador.kuaixiushifu.$screen", TestSupport.screenOf(intent))
        }

        // 退出登录：先下线，再回登录页
        TestSupport.withBackendState { it.byId("accounts", 1).addProperty("onlineState", 1) }
        TestSupport.tap(b.tvLogout)
        TestSupport.waitFor { shadowOf(activity.application).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertEquals(0, TestSupport.withBackendState { it.byId("accounts", 1).get("onlineState").asInt })
        // Runs the main looper's remaining tasks so work queued by logout finishes inside this
        // test.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
