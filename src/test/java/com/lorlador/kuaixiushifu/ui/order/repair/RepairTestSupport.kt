/*
 * Shared helpers for the repair tests. openDetail starts the detail activity the way a list row
 * does and returns it once loaded, pages picks fragments of one type from it, and rightText finds
 * the toolbar's right-hand text.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.TestSupport
import com.lorlador.kuaixiushifu.model.RepairOrderModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** 维修单测试共用：像列表行那样打开维修单详情，取它的四个页面 */
object RepairTestSupport {

    fun openDetail(orderId: String): RepairOrderDetailActivity {
        // The model carries only the orderid, as the list's intent does. Everything else is loaded
        // by the detail screen itself.
        val order = RepairOrderModel().apply { orderid = orderId }
        val intent = Intent(RuntimeEnvironment.getApplication(), RepairOrderDetailActivity::class.java).putExtra("order", order)
        val activity = Robolectric.buildActivity(RepairOrderDetailActivity::class.java, intent).setup().get()
        // The activity counts as ready only when the order info has arrived and the parts page is
        // attached, because tests use both right away.
        TestSupport.waitFor { activity.viewModel.orderInfoLiveData.value != null && pages<RepairOrderPartsFragment>(activity).isNotEmpty() }
        return activity
    }

    /**
     * Only the activity's own fragment manager is searched, so pages nested in child managers are
     * not found.
     */
    inline fun <reified T : Fragment> pages(activity: RepairOrderDetailActivity): List<T> =
        activity.supportFragmentManager.fragments.filterIsInstance<T>()

    fun rightText(activity: RepairOrderDetailActivity): TextView = activity.viewBinding.toolbar.findViewById(R.id.tvRight)
}
