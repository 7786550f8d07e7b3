package com.lorlador.kuaixiushifu.ui.mine.accessory

import com.lorlador.kuaixiushifu.TestSupport.waitFor
import com.lorlador.kuaixiushifu.model.accessory.AccessoryOrderModel
import com.lorlador.kuaixiushifu.ui.mine.accessory.order.AccessoryOrderViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** 商城的规则：规格要对得上商品、价格以后台为准、库存、购物车与订单合计、余额不足不能用余额付 */
@RunWith(RobolectricTestRunner::class)
class MallRulesTest {
    private val vm = AccessoryViewModel()

    @Before
    fun setUp() = MallTest.login()

    private fun add(goodsId: Long, num: Int, label: String = ""): String? {
        ShadowToast.reset()
        var done = false
        vm.updateCartCount(goodsId, num, 1, label) { done = true }
        waitFor { done || ShadowToast.getLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    private fun sku(brand: String, brandPrice: Double, end: String) =
        """[{"price":$brandPrice,"name":"品牌","label":"$brand"},{"price":0,"name":"端子","label":"$end"}]"""

    private fun stock(id: Int) = synchronized(MallTest.state) { MallTest.state.byId("mallGoods", id)["stock"].asInt }

    @Test
    fun skuMustMatchTheGoodsAndPricesComeFromTheBackend() {
        assertEquals("请选择商品规格", add(104, 1))
        assertEquals("请选择端子", add(104, 1, """[{"price":0,"name":"品牌","label":"正泰"},{"price":0,"name":"颜色","label":"红"}]"""))
        assertEquals("品牌没有公牛可选", add(104, 1, sku("公牛", 0.0, "插片")))
        assertEquals("库存不足，仅剩5个", add(103, 6))
        // 规格价报成 99 也按后台的 2.5 算；同一规格再加是同一行
        assertNull(add(104, 1, sku("德力西", 99.0, "螺丝")))
        assertNull(add(104, 2, sku("德力西", 2.5, "螺丝")))
        assertNull(add(101, 1, """[{"price":3,"name":"包装","label":"盒装"}]"""))

        vm.getAccessoryCartList()
        waitFor { vm.accessoryCartListLiveData.value != null }
        val cart = vm.accessoryCartListLiveData.value!!
        assertEquals(listOf(402 to 2, 104 to 3, 101 to 1), cart.list!!.map { it.goods_id.toInt() to it.num })
        assertEquals(listOf(3.5, 21.5, 28.0), cart.list!!.map { it.price })
        // 2×3.5 + 3×(18+2.5+1) + 1×(25+3)
        assertEquals(listOf(6, 3, 99.5), listOf(cart.num, cart.count, cart.total_price))
    }

    @Test
    fun orderTotalsStockAndCancel() {
        assertNull(add(106, 2))
        vm.createOrder(1, 1L)
        waitFor { vm.orderIdLiveData.value != null }
        val order = MallTest.mine("mallOrders").first { it["order_no"].asString == vm.orderIdLiveData.value }
        // 2×3.5 + 2×168，余额够，下单即从余额付
        assertEquals(listOf(343.0, 343.0, 4, 2), listOf(order["order_total_price"].asDouble, order["pay_price"].asDouble, order["count"].asInt, order["status"].asInt))
        assertEquals("937.50", MallTest.balance())
        assertEquals(28, stock(106))
        assertEquals(0, MallTest.mine("mallCarts").size)

        // 已支付的不能取消；待支付的取消后库存退回
        val orders = AccessoryOrderViewModel()
        orders.cancelOrder(AccessoryOrderModel(order_no = order["order_no"].asString))
        waitFor { ShadowToast.getTextOfLatestToast() == "只有待支付的订单可以取消" }
        val unpaid = AccessoryOrderModel(order_no = "KX202512010845000004")
        orders.cancelOrder(unpaid)
        waitFor { unpaid.status == 4 }
        assertEquals(29, stock(106))
    }

    @Test
    fun balancePaymentRefusedBeyondTheBalance() {
        synchronized(MallTest.state) { MallTest.state.byId("accounts", 1).addProperty("amount", "200.00") }
        // 待支付的 4 号订单 244 元，余额 200
        vm.orderPay(3, "KX202512010845000004", true)
        waitFor { vm.payFailedLiveData.value != null }
        assertEquals("余额不足，当前余额￥200.00，需支付￥244.00", ShadowToast.getTextOfLatestToast())
        assertEquals(1, MallTest.mine("mallOrders").first { it["id"].asInt == 4 }["status"].asInt)
        assertEquals("200.00", MallTest.balance())

        synchronized(MallTest.state) { MallTest.state.byId("accounts", 1).addProperty("amount", "300.00") }
        vm.orderPay(3, "KX202512010845000004", true)
        waitFor { vm.walletPaySuccessLiveData.value == 200 }
        assertEquals("56.00", MallTest.balance())
        assertEquals(listOf(2, 3), MallTest.mine("mallOrders").first { it["id"].asInt == 4 }.let { listOf(it["status"].asInt, it["pay_type"].asInt) })
    }
}
