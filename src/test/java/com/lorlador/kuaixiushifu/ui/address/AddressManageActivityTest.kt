/*
 * Exercises the address flow end to end against the local backend. It lists the seeded addresses,
 * adds one through validation and the region picker, and deletes one. Finally it opens the list in
 * select mode and returns a tapped row to the caller. names reads the adapter's data rather than
 * views, so the waits compare against the order the list holds, and MallTest.mine checks the
 * stored rows after each change.
 */
package com.lorlador.kuaixiushifu.ui.address

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.github.gzuliyujiang.wheelpicker.LinkagePicker
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.model.AddressModel
import com.lorlador.kuaixiushifu.ui.mine.accessory.MallTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** 收货地址：列表、新增（地区选择、必填与手机号检查、设为默认）、删除、结算时选一个 */
@RunWith(RobolectricTestRunner::class)
class AddressManageActivityTest {

    @Before
    fun setUp() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
    }

    /**
     * Each entry is link name and area joined by a space.
     */
    private fun names(activity: AddressManageActivity) =
        (TestSupport.refreshList(activity.window.decorView).adapter as AddressAdapter).data.map { it.linkName + " " + it.area }

    @Test
    fun listAddDeleteAndPick() {
        val manage = Robolectric.buildActivity(AddressManageActivity::class.java).setup().get()
        // Waits until both seeded addresses have loaded, in list order.
        waitFor { names(manage) == listOf("张建国 徐汇区", "张建国 闵行区") }
        assertEquals("地址：上海市市辖区徐汇区漕溪北路88号", TestSupport.row(TestSupport.refreshList(manage.window.decorView), 0).findViewById<TextView>(R.id.tvAddress).text.toString())

        TestSupport.tap(manage.viewBinding.ivAddAddress)
        // Built from the intent the add button started.
        val add = Robolectric.buildActivity(AddAddressActivity::class.java, shadowOf(manage).nextStartedActivity).setup().get()
        val b = add.viewBinding
        // Taps save and returns the latest toast, so each assertion sees the message for the first
        // field still missing.
        val save = { TestSupport.tap(b.tvSave); ShadowToast.getTextOfLatestToast() }
        // Validation runs in this order: area, detail address, name, phone present, then phone
        // format.
        assertEquals("请选择地区", save())

        TestSupport.tap(b.tvArea)
        waitFor { ShadowDialog.getLatestDialog() is LinkagePicker }
        val picker = ShadowDialog.getLatestDialog() as LinkagePicker
        // Sets the third wheel to index 1 directly; OK then commits the current selection.
        picker.wheelLayout.thirdWheelView.value = 1
        picker.okView.performClick()
        assertEquals("上海市长宁区", b.tvArea.text.toString())

        assertEquals("请填写详细地址", save())
        b.etAddress.setText("天山路100号")
        assertEquals("请填写姓名", save())
        b.etName.setText("李明")
        assertEquals("请填写手机号", save())
        // A ten-digit number fails the format check, and the eleven-digit number below passes.
        b.etPhone.setText("1390000111")
        assertEquals("请输入正确的手机号", save())
        b.etPhone.setText("13900001111")
        b.llCheck.performClick()
        // The toast is not checked; success shows as the add page finishing.
        save()
        waitFor { add.isFinishing }
        // 新地址是默认地址，排在最前，其余新的在前
        waitFor { names(manage) == listOf("李明 长宁区", "张建国 闵行区", "张建国 徐汇区") }
        // The new row gets id 3 with is_default 1, while ids 1 and 2 are stored with 2.
        assertEquals(listOf(1 to 2, 2 to 2, 3 to 1), MallTest.mine("mallAddresses").map { it["id"].asInt to it["is_default"].asInt })

        // After the re-sort, row 1 is the seeded id 2, which is why ids 1 and 3 remain.
        TestSupport.tap(TestSupport.row(TestSupport.refreshList(manage.window.decorView), 1).findViewById(R.id.tvDelete))
        waitFor { names(manage).size == 2 }
        assertEquals(listOf(1, 3), MallTest.mine("mallAddresses").map { it["id"].asInt })

        // 结算页选地址：点一行就带回去
        val pickIntent = Intent(RuntimeEnvironment.getApplication(), AddressManageActivity::class.java).putExtra("isSelect", true)
        // The isSelect extra makes a row click return the address instead of doing the list's
        // normal action.
        val pick = Robolectric.buildActivity(AddressManageActivity::class.java, pickIntent).setup().get()
        waitFor { names(pick).size == 2 }
        // Row 1 is the remaining seeded address, so the returned model carries its link name.
        TestSupport.row(TestSupport.refreshList(pick.window.decorView), 1).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(pick).resultCode)
        assertEquals("张建国", (shadowOf(pick).resultIntent.getSerializableExtra("address") as AddressModel).linkName)
    }
}
