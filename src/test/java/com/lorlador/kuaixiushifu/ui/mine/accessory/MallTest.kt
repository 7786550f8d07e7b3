/*
 * Gives the mall tests shared access to the logged-in master's backend data and a shortcut into
 * checkout. Every helper keys on UserCache.user.id, so loginAs must run first.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory

import android.content.Intent
import com.google.gson.JsonObject
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.cache.UserCache
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** 商城测试共用：后台里当前师傅的数据，直接放进购物车，从购物车去结算 */
object MallTest {

    /** 后台某列表里属于当前师傅的项 */
    fun mine(key: String): List<JsonObject> = TestSupport.withBackendState { state ->
        state.list(key).map { it.asJsonObject }.filter { it["accountId"].asInt == UserCache.user.id }
    }

    /** 直接在后台给当前师傅的购物车加一行 */
    fun addCartLine(goodsId: Int, num: Int, skuLabel: String = "") = TestSupport.withBackendState { state ->
        state.list("mallCarts").add(JsonObject().apply {
            addProperty("id", state.nextId("mallCarts"))
            addProperty("accountId", UserCache.user.id)
            addProperty("goods_id", goodsId)
            addProperty("num", num)
            addProperty("sku_label", skuLabel)
        })
    }

    /** 打开购物车、点结算，得到去支付页的 Intent */
    fun checkout(): Intent {
        val cart = Robolectric.buildActivity(AccessoryCartActivity::class.java).setup().get()
        // Checkout is tapped only once at least one row is shown, so the cart request has already
        // answered.
        TestSupport.waitFor { (cart.viewBinding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        TestSupport.tap(cart.viewBinding.tvConfirmPay)
        return shadowOf(cart).nextStartedActivity
    }

    /**
     * Returns the stored amount string as is, such as "1280.50" before any payment.
     */
    fun balance(): String = TestSupport.withBackendState { it.byId("accounts", UserCache.user.id)["amount"].asString }
}
