/*
 * Builds ProtocolActivity from the intent ProtocolActivity.start produces for each flag, then
 * checks that the body text and title match the user agreement or the privacy agreement.
 */
package com.lorlador.kuaixiushifu.ui.protocol

import android.widget.TextView
import com.lorlador.kuaixiushifu.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** 内置协议页（没有页面打开它，README 有说明）：按参数显示用户协议或隐私协议 */
@RunWith(RobolectricTestRunner::class)
class ProtocolActivityTest {

    private fun open(user: Boolean): String {
        // A plain Activity serves only as a host whose started intent can be captured.
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ProtocolActivity.start(host, user)
        // The captured intent is replayed into a real ProtocolActivity, so the extras come from
        // start exactly as written.
        val page = Robolectric.buildActivity(ProtocolActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Body and title are joined with "|" so a single string checks both; if tvTitle is
        // missing, the safe call makes the title part "null".
        return page.viewBinding.tvContent.text.toString() + "|" + page.findViewById<TextView>(R.id.tvTitle)?.text
    }

    @Test
    fun showsTheAgreementItIsAskedFor() {
        val user = open(true)
        assertTrue(user.startsWith("在此特别提醒您（用户）") && user.endsWith("|《用户协议》"))
        val privacy = open(false)
        assertTrue(privacy.startsWith("本应用尊重并保护所有使用服务用户的个人隐私权") && privacy.endsWith("|《隐私协议》"))
    }
}
