/*
 * Robolectric tests for the parts flow of a repair order. They cover the parts list in the detail
 * screen and its fee totals, deleting a part, picking brand and series in the edit screen and
 * adding a part with a repair price, and the parts cart. Each test opens the detail screen through
 * RepairTestSupport.openDetail. editPage then goes from the toolbar's right text to the edit
 * screen and picks brand and series through two dialogs. The checks compare what is shown against
 * backend state, read with withBackendState, before and after each change.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.model.PartModel
import com.lorlador.kuaixiushifu.ui.order.repair.card.PartCardFragment
import com.lorlador.kuaixiushifu.ui.order.repair.edit.AddRepairOderPartDialogFragment
import com.lorlador.kuaixiushifu.ui.order.repair.edit.EditRepairOrderPartsFragment
import com.lorlador.kuaixiushifu.ui.order.repair.edit.PartBrandDialogFragment
import com.lorlador.kuaixiushifu.ui.order.repair.edit.PartSeriesDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** 配件：清单与费用、删除；按类型/品牌/车系加配件（维修价校验）；配件车合计 */
@RunWith(RobolectricTestRunner::class)
class RepairOrderPartsTest {

    @Before
    fun setUp() {
        // Each test starts from the seed data and a logged-in session, so the fittings edited here
        // do not carry over between tests.
        TestSupport.freshBackend()
        TestSupport.loginAs()
    }

    private fun fittings(orderId: String) = TestSupport.withBackendState {
        // A deep copy is returned so the assertion reads a snapshot taken at that moment rather
        // than a live array the backend can still change.
        it.find("repairOrders", "orderid", orderId).getAsJsonArray("fittings").deepCopy()
    }

    private fun texts(list: RecyclerView, id: Int): List<String> =
        (0 until list.adapter!!.itemCount).map { TestSupport.row(list, it).findViewById<TextView>(id).text.toString() }

    /** 打开“编辑维修清单”页，选好丰田卡罗拉 */
    private fun editPage(activity: RepairOrderDetailActivity): EditRepairOrderPartsFragment {
        // The toolbar's right text opens the edit screen as a routed fragment. The edit screen is
        // ready once its three part types have loaded.
        TestSupport.tap(RepairTestSupport.rightText(activity))
        val edit = TestSupport.routed(activity, EditRepairOrderPartsFragment::class.java)
        TestSupport.waitFor { edit.viewBinding.rvPartType.adapter?.itemCount == 3 }
        TestSupport.tap(edit.viewBinding.tvSelectBrand)
        TestSupport.waitFor { edit.childFragmentManager.findFragmentByTag("PartBrandDialogFragment") != null }
        val brands = edit.childFragmentManager.findFragmentByTag("PartBrandDialogFragment") as PartBrandDialogFragment
        val brandList = brands.viewBinding.refreshLayout.recyclerView
        assertEquals(listOf("大众", "丰田", "本田"), texts(brandList, R.id.tv_name))
        // The brand search filters the list straight away, so this assertion runs without waiting.
        brands.viewBinding.etSearch.setText("丰")
        assertEquals(listOf("丰田"), texts(brandList, R.id.tv_name))
        TestSupport.tap(TestSupport.row(brandList, 0))
        assertEquals("丰田", edit.viewBinding.tvSelectBrand.text.toString())
        TestSupport.tap(edit.viewBinding.tvSelectSeries)
        TestSupport.waitFor { edit.childFragmentManager.findFragmentByTag("PartSeriesDialogFragment") != null }
        val series = (edit.childFragmentManager.findFragmentByTag("PartSeriesDialogFragment") as PartSeriesDialogFragment)
            .viewBinding.refreshLayout.recyclerView
        assertEquals(listOf("卡罗拉", "凯美瑞"), texts(series, R.id.tv_name))
        TestSupport.tap(TestSupport.row(series, 0))
        // The reference price text appears only after a series has been chosen.
        assertEquals("新车参考价：159800元", edit.viewBinding.tvReferencePrice.text.toString())
        return edit
    }

    @Test
    fun listDeleteAddAndCard() {
        val activity = RepairTestSupport.openDetail("BX202406110002")
        val parts = RepairTestSupport.pages<RepairOrderPartsFragment>(activity).single()
        val list = parts.viewBinding.refreshLayout.recyclerView
        // 左前大灯 1×1200，雾灯 2×150.5；加工时费 300
        assertEquals(listOf("1200", "301"), texts(list, R.id.tvTotalPrice))
        // The page total also includes the 300 work fee, shown to two decimals: 1200 + 301 + 300 =
        // 1801.00.
        assertEquals("1801.00", parts.viewBinding.tvTotalPrice.text.toString())

        // The delete icon asks for confirmation first. The row is removed only after the dialog's
        // confirm button is pressed.
        TestSupport.tap(TestSupport.row(list, 1).findViewById(R.id.iv_delete))
        TestSupport.tapText(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        TestSupport.waitFor { parts.mAdapter.getDataCount() == 1 }
        // Removing the 301 subtotal leaves 1801 − 301 = 1500.00.
        assertEquals("1500.00", parts.viewBinding.tvTotalPrice.text.toString())

        val edit = editPage(activity)
        val partList = edit.viewBinding.refreshLayout.recyclerView
        // 默认第一类“钣金件”，换到“灯具”
        TestSupport.waitFor { edit.mAdapter.getDataCount() == 1 }
        assertEquals("后保险杠", (edit.mAdapter.data[0] as PartModel).name)
        TestSupport.tap(TestSupport.row(edit.viewBinding.rvPartType, 1).findViewById(R.id.tv_type))
        TestSupport.waitFor { edit.mAdapter.getDataCount() == 2 }
        assertEquals(listOf("左前大灯", "雾灯"), texts(partList, R.id.tv_name))

        // Row 1 of the lamp category opens the add dialog, which is found by its tag in the edit
        // screen's child manager.
        TestSupport.tap(TestSupport.row(partList, 1).findViewById(R.id.tv_add))
        val add = edit.childFragmentManager.findFragmentByTag("AddRepairOderPartDialogFragment") as AddRepairOderPartDialogFragment
        with(add.viewBinding) {
            assertEquals("100.00-220.00", tvReferencePrice.text.toString())
            etRepairPrice.setText("180")
            // One tap on the count button. The backend afterwards stores fnum 2 for the new
            // fitting.
            TestSupport.tap(ivCountAdd)
            TestSupport.tap(tvConfirm)
        }
        // ADDED holds the expected success toast text.
        TestSupport.waitFor { ShadowToast.getTextOfLatestToast() == ADDED }
        // 详情的配件页收到 PartAddSuccessEvent 后重新加载
        TestSupport.waitFor { parts.mAdapter.getDataCount() == 2 }
        // The new total is 1200 + 2 × 180 + 300 = 1860.00.
        assertEquals("1860.00", parts.viewBinding.tvTotalPrice.text.toString())
        // Index 1 is the newly added fitting, because only the headlamp was left after the delete.
        assertEquals(2, fittings("BX202406110002")[1].asJsonObject.get("fnum").asInt)

        // 配件车：两种配件，合计 1200 + 2×180
        TestSupport.tap(edit.viewBinding.tvShoppingCart)
        val card = TestSupport.routed(edit.requireActivity(), PartCardFragment::class.java)
        TestSupport.waitFor { card.mAdapter.getDataCount() == 2 }
        // The cart total leaves out the work fee: 1200 + 360 = 1560.
        assertEquals("1560", card.viewBinding.tvTotalPrice.text.toString())
    }

    @Test
    fun feeArithmeticAndAddPartChecks() {
        // Prices are seeded so that double arithmetic would show visible errors, and a small work
        // fee and tow fee are added to the order total.
        TestSupport.withBackendState { state ->
            val order = state.find("repairOrders", "orderid", "BX202406120001")
            order.add("fittings", JsonParser.parseString("""[{"id":"F1","fname":"密封条","fnum":3,"fprice":"0.1"},
                {"id":"F2","fname":"卡扣","fnum":1,"fprice":"12.345"},{"id":"F3","fname":"胶管","fnum":3,"fprice":"1.15"}]"""))
            order.addProperty("workFee", "10")
            order.addProperty("tuoCheFee", "0.5")
        }
        val activity = RepairTestSupport.openDetail("BX202406120001")
        val parts = RepairTestSupport.pages<RepairOrderPartsFragment>(activity).single()
        val list = parts.viewBinding.refreshLayout.recyclerView
        // 单价和小计都截到两位小数、去掉末尾的 0：3×0.1 显示 0.3 而不是 0.30000000000000004，3×1.15 显示 3.45 而不是 3.44
        assertEquals(listOf("0.1", "12.34", "1.15"), texts(list, R.id.tvPrice))
        assertEquals(listOf("0.3", "12.34", "3.45"), texts(list, R.id.tvTotalPrice))
        // 后台合计 0.3 + 12.345 + 3.45 + 10 + 0.5
        assertEquals("26.60", parts.viewBinding.tvTotalPrice.text.toString())

        val edit = editPage(activity)
        // The default first category holds one part. Its add button opens the same dialog as in
        // the previous test.
        TestSupport.waitFor { edit.mAdapter.getDataCount() == 1 }
        TestSupport.tap(TestSupport.row(edit.viewBinding.refreshLayout.recyclerView, 0).findViewById(R.id.tv_add))
        val add = edit.childFragmentManager.findFragmentByTag("AddRepairOderPartDialogFragment") as AddRepairOderPartDialogFragment
        with(add.viewBinding) {
            // Confirming with an empty price shows a prompt toast and sends nothing.
            TestSupport.tap(tvConfirm)
            assertEquals("\u8bf7\u8f93\u5165\u7ef4\u4fee\u4ef7", ShadowToast.getTextOfLatestToast())
            // Both "0" and "." are refused with the same toast, held in WRONG_PRICE.
            for (wrong in listOf("0", ".")) {
                etRepairPrice.setText(wrong)
                TestSupport.tap(tvConfirm)
                assertEquals(WRONG_PRICE, ShadowToast.getTextOfLatestToast())
            }
            // 师傅填价时订单已被完结：后台拒绝，弹窗留着
            TestSupport.withBackendState { it.find("repairOrders", "orderid", "BX202406120001").addProperty("status", 5) }
            etRepairPrice.setText("600")
            TestSupport.tap(tvConfirm)
            TestSupport.waitFor { ShadowToast.getTextOfLatestToast() == "订单已完结，不能再修改" }
        }
        // After the server refuses, the dialog stays open and the order still has its three
        // fittings.
        assertEquals(true, add.dialog?.isShowing)
        assertEquals(3, fittings("BX202406120001").size())

        // 配件车合计截到两位：0.3 + 12.345 + 3.45 = 16.095 显示 16.09
        TestSupport.tap(edit.viewBinding.tvShoppingCart)
        val card = TestSupport.routed(edit.requireActivity(), PartCardFragment::class.java)
        TestSupport.waitFor { card.mAdapter.getDataCount() == 3 }
        // 0.3 + 12.345 + 3.45 = 16.095 is cut to two decimals, so it shows 16.09 rather than
        // 16.10.
        assertEquals("16.09", card.viewBinding.tvTotalPrice.text.toString())
    }

    /**
     * Expected toast texts, compared as they are against ShadowToast.
     */
    private companion object {
        const val ADDED = "\u6dfb\u52a0\u7ef4\u4fee\u914d\u4ef6\u6210\u529f"
        const val WRONG_PRICE = "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u7ef4\u4fee\u4ef7"
    }
}
