/*
 * Covers both tabs of the income code screen. The master tab shows a QR image and a two-row
 * transfer list. The user tab needs an amount before it creates a code. qrCodes reads every record
 * in the backend's qrCodes list, so the assertions see each code the screen asked the backend to
 * create. The master tab creates its record before the user tab adds one, which is why the user
 * checks read the last record.
 */
package com.lorlador.kuaixiushifu.ui.mine.income

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** 收款码：大师码（二维码 + 转账收入明细）；用户码按输入的金额生成 */
@RunWith(RobolectricTestRunner::class)
class IncomeCodePageActivityTest {

    private fun qrCodes() = TestSupport.withBackendState { state -> state.list("qrCodes").map { it as JsonObject } }

    @Test
    fun masterCodeTransfersAndUserCode() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
        val activity = Robolectric.buildActivity(IncomeCodePageActivity::class.java).setup().get()
        val master = activity.supportFragmentManager.fragments.filterIsInstance<MasterIncomeCodeFragment>().first()
        // Both conditions are awaited together, so none of the row or code assertions run before
        // both kinds of data are on screen.
        TestSupport.waitFor { master.viewBinding.ivCode.drawable != null && master.mAdapter.getDataCount() == 2 }
        val row = TestSupport.row(master.viewBinding.refreshLayout.recyclerView, 0)
        // The phone number is shown masked, with its middle four digits replaced by asterisks.
        assertEquals("138****0002", row.findViewById<TextView>(R.id.tvPhone).text.toString())
        assertEquals("收入 +150", row.findViewById<TextView>(R.id.tvDetail).text.toString())
        // single() also proves that opening the master tab created exactly one code record. The
        // type value is pinned as the backend stores it.
        assertEquals(1, qrCodes().single().get("qrCodeType").asInt)

        // 用户码页（index 1）：先要金额，再生成带金额的码
        val intent = Intent(RuntimeEnvironment.getApplication(), IncomeCodePageActivity::class.java).putExtra("index", 1)
        val userPage = Robolectric.buildActivity(IncomeCodePageActivity::class.java, intent).setup().get()
        val user = userPage.supportFragmentManager.fragments.filterIsInstance<UserIncomeCodeFragment>().first()
        TestSupport.waitFor { user.isResumed }
        TestSupport.tap(user.viewBinding.tvCreateCode)
        assertEquals("请输入收款金额", ShadowToast.getTextOfLatestToast())
        user.viewBinding.etAmount.setText("12.5")
        TestSupport.tap(user.viewBinding.tvCreateCode)
        TestSupport.waitFor { user.viewBinding.codeLayout.visibility == View.VISIBLE && user.viewBinding.ivCode.drawable != null }
        val code = qrCodes().last()
        assertEquals(3, code.get("qrCodeType").asInt)
        // The 12.5 entered is expected to reach the backend with two decimal places, as 12.50.
        assertEquals("12.50", code.get("payAmount").asString)
    }
}
