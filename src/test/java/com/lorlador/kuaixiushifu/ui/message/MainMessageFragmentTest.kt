/*
 * Drives the message list against the backend. After loading, rows must come newest first by id.
 * Opening one message must show its title and body in a dialog and lower the unread count, which
 * is fetched straight from the api.
 */
package com.lorlador.kuaixiushifu.ui.message

import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.model.MessageModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** 消息：列表（新的在前）、点开看详情即已读、未读数随之减少 */
@RunWith(RobolectricTestRunner::class)
class MainMessageFragmentTest {

    @Test
    fun listDetailMarksRead() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        val fragment = TestSupport.route(MainMessageFragment::class.java)
        TestSupport.waitFor { fragment.mAdapter.getDataCount() == 5 }
        assertEquals(listOf("5", "4", "3", "2", "1"), fragment.mAdapter.data.map { (it as MessageModel).id })
        // The count is read through the api rather than the UI, so the later drop to 2 is checked
        // against the same source.
        assertEquals(3, runBlocking { api.getMessageUnReadCount() }.data!!.count)

        // Row 1 holds message "4", one of the three unread ones, so opening it takes the count
        // from 3 to 2.
        TestSupport.row(fragment.viewBinding.refreshLayout.recyclerView, 1).performClick()
        TestSupport.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("会员专享", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("会员专享：本月配件商城满200减20。", dialog.findViewById<TextView>(R.id.tvMessage).text.toString())
        assertEquals(2, runBlocking { api.getMessageUnReadCount() }.data!!.count)
    }
}
