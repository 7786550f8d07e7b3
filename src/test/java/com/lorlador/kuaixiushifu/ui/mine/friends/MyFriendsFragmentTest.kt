/*
 * Checks the friends list of the default account, which has one invited friend. It also checks the
 * empty view for an account that has invited nobody.
 */
package com.lorlador.kuaixiushifu.ui.mine.friends

import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 我的好友：我邀请的师傅（会员有效与否、商城订单）；没有好友时显示空页 */
@RunWith(RobolectricTestRunner::class)
class MyFriendsFragmentTest {

    @Test
    fun invitedFriendsAndEmptyView() {
        TestSupport.freshBackend()
        // The row's time text is expected to show this vipDate after the 入驻时间： prefix, and this
        // value is expected to produce the 有效 label.
        TestSupport.withBackendState { it.byId("accounts", 2).addProperty("vipDate", "2099-01-01 08:00:00") }
        TestSupport.loginAs()
        val fragment = TestSupport.route(MyFriendsFragment::class.java)
        val row = TestSupport.row(fragment.viewBinding.refreshLayout.recyclerView, 0)
        fun text(id: Int) = row.findViewById<TextView>(id).text.toString()
        assertEquals("李明", text(R.id.tv_user_name))
        assertEquals("有效", text(R.id.tv_valid))
        assertEquals("入驻时间：2099-01-01 08:00:00", text(R.id.tv_time))
        assertEquals(1, fragment.mAdapter.getDataCount())

        // 李明没有邀请过别人
        TestSupport.loginAs("13800000002")
        val empty = TestSupport.route(MyFriendsFragment::class.java)
        TestSupport.waitFor { TestSupport.texts(empty.requireView()).contains("暂无好友") }
    }
}
