/*
 * Shows one repair order across four tabbed pages and offers a toolbar action that opens parts
 * editing for it. The order arrives as the serializable "order" extra, which RepairOrderFragment
 * puts there. It is stored on the shared RepairOrderViewModel before the pages are built, and its
 * id drives both the detail request and the edit route. Two LiveData streams decide whether the
 * toolbar action text is shown.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.base.BaseFragmentPagerAdapter
import com.lorlador.kuaixiushifu.databinding.ActRepairOrderDetailBinding
import com.lorlador.kuaixiushifu.model.RepairOrderModel
import com.lorlador.kuaixiushifu.ui.order.repair.edit.EditRepairOrderPartsFragment
import com.lorlador.kuaixiushifu.ui.router.RouterActivity

class RepairOrderDetailActivity :
    BaseActivity<ActRepairOrderDetailBinding, RepairOrderViewModel>() {

    /**
     * Fixed at four slots, filled by index in initEventAndData. The pager adapter and
     * offscreenPageLimit both use this array.
     */
    private val fragmentList: Array<Fragment?> = arrayOfNulls(4)

    /**
     * The same title array goes to the pager adapter and to the tab strip.
     */
    private val tabTitles by lazy { resources.getStringArray(R.array.repair_order_detail_tab_titles) }

    private var orderId = ""

    override fun initEventAndData(savedInstanceState: Bundle?) {
        val order = intent.getSerializableExtra("order") as RepairOrderModel?

        if (order == null) {
            // With no order there is nothing to show, so the screen closes before any page or
            // request is set up.
            finish()
            return
        }

        viewModel.currentOrderModel = order//当前选中的订单

        fragmentList[0] = RepairOrderInfoFragment()
        fragmentList[1] = RepairOrderImagesFragment(2)
        fragmentList[2] = RepairOrderImagesFragment(3)
        fragmentList[3] = RepairOrderPartsFragment()//项目零件清单

        viewBinding.apply {
            viewPager.adapter =
                BaseFragmentPagerAdapter(supportFragmentManager, fragmentList, tabTitles)
            // Setting the limit to the page count, which is 4, keeps every page alive while the
            // user switches tabs.
            viewPager.offscreenPageLimit = fragmentList.size
            tabLayout.setViewPager(viewPager, tabTitles)
        }

        // orderId stays empty until a valid order is read. The toolbar click checks it before
        // routing.
        orderId = order.orderid

        viewModel.getOrderInfo(order.orderid)

    }

    override fun onViewClick() {
        viewBinding.toolbar.setRightOnClickListener {
            if (orderId.isNotEmpty()) {
                RouterActivity.start(context, EditRepairOrderPartsFragment::class.java, orderId)
            }
        }
    }

    override fun observeLiveData() {
        // Both observers call isCanEditPart. This one takes the status from the loaded order info,
        // and the next one takes a bare status change. If the status does not allow editing, the
        // action text is cleared.
        viewModel.orderInfoLiveData.observe(this) {
            viewBinding.toolbar.setRightText(if (viewModel.isCanEditPart(it.status)) "编辑维修清单" else "")
        }

        viewModel.orderStatusChangeLiveData.observe(this) {
            viewBinding.toolbar.setRightText(if (viewModel.isCanEditPart(it)) "编辑维修清单" else "")
        }
    }
}
