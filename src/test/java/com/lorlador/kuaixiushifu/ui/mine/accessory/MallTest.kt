package com.lorlador.kuaixiushifu.ui.mine.accessory

import android.content.Intent
import android.os.Looper
import com.lorlador.kuaixiushifu.util.lastClickTime
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.Serializable
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.cache.UserCache
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import kotlinx.coroutines.runBlocking
import kxbackend.State

/** 商城测试共用：重置后台、以种子里的师傅登录（同 LoginViewModel 缓存登录结果），读后台数据 */
object MallTest {
    lateinit var state: State

    fun login(phone: String = "13800000001") {
        state = TestSupport.freshBackend().state()
        val data = runBlocking {
            api.accountLogin(getRequestBody(mutableMapOf("accountName" to phone, "password" to "123456")))
        }.data!!
        data.account.token = data.token
        UserCache.user = data.account
        // 防连点的时间是全局的，测试之间清掉
        lastClickTime = 0L
    }

    /** 点一下（先让时钟走过防连点的间隔） */
    fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** 后台某列表里属于当前师傅的项 */
    fun mine(key: String): List<JsonObject> = synchronized(state) {
        state.list(key).map { it.asJsonObject }.filter { it["accountId"].asInt == UserCache.user.id }
    }

    /** 列表页（CommonRefreshLayout）第 position 行的 View，先排好版 */
    fun row(root: View, position: Int): View = item(root.findViewById<CommonRefreshLayout>(R.id.refreshLayout).recyclerView, position)

    /** RecyclerView 第 position 项的 View，先排好版（不在屏上时先滚过去） */
    fun item(list: RecyclerView, position: Int): View {
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        val layout = { list.measure(exactly(1080), exactly(1920)); list.layout(0, 0, 1080, 1920) }
        layout()
        list.findViewHolderForAdapterPosition(position)?.let { return it.itemView }
        list.scrollToPosition(position)
        layout()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** 同 RouterActivity.start(context, fragment, args)：打开并返回页面上的这个 fragment */
    fun <F : Fragment> router(fragment: Class<F>, vararg args: Any): F {
        val intent = Intent(RuntimeEnvironment.getApplication(), RouterActivity::class.java)
            .putExtra(RouterActivity.FRAGMENT_CLASS, fragment)
            .putExtra(RouterActivity.FRAGMENT_ARGS, args as Serializable)
        val activity = Robolectric.buildActivity(RouterActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.fragments.filterIsInstance(fragment).first()
    }

    /** 界面上看得见的文字 */
    fun texts(root: View): List<String> = when {
        !root.isShown -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** 直接在后台给当前师傅的购物车加一行 */
    fun addCartLine(goodsId: Int, num: Int, skuLabel: String = "") = synchronized(state) {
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
        TestSupport.waitFor { (cart.viewBinding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        click(cart.viewBinding.tvConfirmPay)
        return shadowOf(cart).nextStartedActivity
    }

    fun balance(): String = synchronized(state) { state.byId("accounts", UserCache.user.id)["amount"].asString }
}
