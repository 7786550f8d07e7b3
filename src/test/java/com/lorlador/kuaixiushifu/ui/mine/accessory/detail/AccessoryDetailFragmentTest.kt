/*
 * Tests choosing an accessory on its detail page. The dialog first demands every spec group, the
 * chosen variant and specs change the unit price, and the count multiplies it. Committing writes a
 * cart line for the variant's goods with the chosen specs and their surcharges. The detail page
 * then shows the selection and the unit price.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory.detail

import android.view.View
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.ui.mine.accessory.AccessoryConfirmDialogFragment
import com.lorlador.kuaixiushifu.ui.mine.accessory.MallTest
import com.lorlador.kuaixiushifu.widget.flowtag.FlowTagLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** 配件详情：款式与规格的选择、价格、数量，加入购物车 */
@RunWith(RobolectricTestRunner::class)
class AccessoryDetailFragmentTest {

    @Before
    fun setUp() {
        TestSupport.freshBackend()
        TestSupport.loginAs()
    }

    @Test
    fun chooseVariantSkusAndCountThenAddToCart() {
        // The route argument 104L is the goods id of the capacitor page.
        val detail = TestSupport.route(AccessoryDetailFragment::class.java, 104L)
        val page = detail.viewBinding
        waitFor { page.tvAccessoryTitle.text.toString() == "空调压缩机启动电容 CBB65" && page.tvCartCount.text == "2" }
        assertEquals("18", page.tvAccessoryPrice.text.toString())
        assertEquals("共2种容量可选", page.tvSku.text.toString())

        TestSupport.tap(page.tvCommit)
        val dialog = detail.childFragmentManager.fragments.filterIsInstance<AccessoryConfirmDialogFragment>().first()
        val d = dialog.viewBinding
        assertEquals("请选择 品牌 端子", d.tvSku.text.toString())
        TestSupport.tap(d.tvCommit)
        // Committing with nothing chosen is refused with the same prompt text, shown as a toast.
        assertEquals("请选择 品牌 端子", ShadowToast.getTextOfLatestToast())

        // 第一行是款式（图片标签），其后每个规格组一行
        val tag = { row: Int, index: Int, id: Int ->
            TestSupport.row(d.rvSku, row).findViewById<FlowTagLayout>(R.id.flowTagLayout).getChildAt(index).findViewById<View>(id)
        }
        // Index 1 of the variant row picks the second variant, priced 22.
        tag(0, 1, R.id.ll_tag).performClick()
        assertEquals("22", d.tvAccessoryPrice.text.toString())
        tag(1, 1, R.id.tv_tag).performClick()
        assertEquals("请选择 端子", d.tvSku.text.toString())
        tag(2, 1, R.id.tv_tag).performClick()
        assertEquals("已选择 35μF 德力西 螺丝", d.tvSku.text.toString())
        // 22 + 2.5 for the brand + 1.0 for the terminal = 25.5 per unit, and doubling the count
        // gives 51.
        assertEquals("25.5", d.tvAccessoryPrice.text.toString())
        d.ivCountAdd.performClick()
        assertEquals("2", d.tvCount.text.toString())
        assertEquals("51", d.tvTotalPrice.text.toString())

        TestSupport.tap(d.tvCommit)
        // The chosen variant is goods 105, so the cart line is stored under 105 rather than the
        // page's 104.
        waitFor { MallTest.mine("mallCarts").any { it["goods_id"].asInt == 105 } }
        val line = MallTest.mine("mallCarts").first { it["goods_id"].asInt == 105 }
        assertEquals(2, line["num"].asInt)
        // The stored label lists each chosen spec with its surcharge, 2.50 and 1.00.
        assertEquals("""[{"price":2.50,"name":"品牌","label":"德力西"},{"price":1.00,"name":"端子","label":"螺丝"}]""", line["sku_label"].asString)
        waitFor { !dialog.isAdded }
        assertEquals("35μF 德力西 螺丝 2个", page.tvSku.text.toString())
        assertEquals("25.5", page.tvAccessoryPrice.text.toString())
    }
}
