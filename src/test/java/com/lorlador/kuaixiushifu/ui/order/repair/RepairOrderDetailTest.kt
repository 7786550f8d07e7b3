/*
 * Tests a repair order's detail. Status goes from 2 to 3 to 4 as the start and finish buttons are
 * tapped, and the screen's status text, button and top-bar action follow each step. The fee-detail
 * dialog shows the total and each fee. A status changed behind the app's back makes the next step
 * fail with a toast that names both statuses. status reads the backend record directly to confirm
 * what the server stored.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import android.view.View
import com.lorlador.kuaixiushifu.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** 维修单详情：状态 2→3→4（开始维修、维修完成），费用明细弹窗；后台不许的步骤提示原因 */
@RunWith(RobolectricTestRunner::class)
class RepairOrderDetailTest {

    @Before
    fun setUp() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
    }

    /**
     * Repair orders are keyed by the lowercase field orderid.
     */
    private fun status(orderId: String): Int = TestSupport.withBackendState {
        it.find("repairOrders", "orderid", orderId).get("status").asInt
    }

    @Test
    fun startAndFinishRepairThenFeeDetail() {
        val activity = RepairTestSupport.openDetail("BX202406120001")
        val info = RepairTestSupport.pages<RepairOrderInfoFragment>(activity).single().viewBinding
        assertEquals("已分配", info.tvStatus.text.toString())
        // The three text views are joined with spaces so name, phone and address are checked in
        // one assertion.
        assertEquals("张建国 13800000001 上海市徐汇区漕溪北路88号", listOf(info.tvRepairName, info.tvRepairPhone, info.tvRepairAddress).joinToString(" ") { it.text })
        assertEquals("开始维修", info.tvStartService.text.toString())
        assertEquals("编辑维修清单", RepairTestSupport.rightText(activity).text.toString())

        TestSupport.tap(info.tvStartService)
        TestSupport.waitFor { info.tvStatus.text.toString() == "维修中" }
        assertEquals("维修完成", info.tvStartService.text.toString())
        // The first tap moves the order to 3 and relabels the button for the next step.
        assertEquals(3, status("BX202406120001"))

        TestSupport.tap(info.tvStartService)
        TestSupport.waitFor { info.tvStatus.text.toString() == "已完成" }
        assertEquals(View.GONE, info.tvStartService.visibility)
        // At 4 both the step button and the top-bar edit action are hidden.
        assertEquals(View.GONE, RepairTestSupport.rightText(activity).visibility)
        assertEquals(4, status("BX202406120001"))

        // 费用明细：配件 680 + 工时 200 + 拖车 150
        val parts = RepairTestSupport.pages<RepairOrderPartsFragment>(activity).single()
        TestSupport.tap(parts.viewBinding.llPrice)
        // The dialog lives in the parts page's child fragment manager. The cast throws if no
        // fragment has that tag.
        val dialog = parts.childFragmentManager.findFragmentByTag("RepairOderPriceDetailDialogFragment") as RepairOderPriceDetailDialogFragment
        with(dialog.viewBinding) {
            // The total is the sum of the three fees: 680 + 200 + 150 = 1030.00.
            assertEquals("1030.00", tvTotalPrice.text.toString())
            assertEquals("680.00", tvGoodsFee.text.toString())
            assertEquals("200.00", tvWorkFee.text.toString())
            assertEquals("150.00", tvTuoCheFee.text.toString())
        }
    }

    @Test
    fun refusedStepShowsTheReason() {
        val activity = RepairTestSupport.openDetail("BX202406120001")
        val info = RepairTestSupport.pages<RepairOrderInfoFragment>(activity).single().viewBinding
        // 平台在师傅打开详情后取消了这张单
        TestSupport.withBackendState { it.find("repairOrders", "orderid", "BX202406120001").addProperty("status", 6) }
        TestSupport.tap(info.tvStartService)
        TestSupport.waitFor { ShadowToast.getTextOfLatestToast() == "订单当前为“已取消”，不能改为“维修中”" }
        // The refusal leaves both the label and the stored status unchanged.
        assertEquals("开始维修", info.tvStartService.text.toString())
        assertEquals(6, status("BX202406120001"))
    }
}
