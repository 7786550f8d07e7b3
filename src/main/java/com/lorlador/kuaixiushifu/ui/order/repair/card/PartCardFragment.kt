/*
 * Shows a repair order's parts as a list that neither refreshes nor loads more, together with
 * their total price. initEventAndData reads the order id from the first fragment parameter and
 * finishes the host activity when the id is empty. On lazy load, loadData fetches the order
 * through the view model. It then sums quantity times unit price over the order's fittings, writes
 * the formatted total, and passes the fittings to updateData.
 */
package com.lorlador.kuaixiushifu.ui.order.repair.card

import android.os.Bundle
import com.lorlador.kuaixiushifu.base.BaseListFragment
import com.lorlador.kuaixiushifu.databinding.FragmentRepairOrderPartCardBinding
import com.lorlador.kuaixiushifu.ui.order.repair.edit.EditRepairOrderPartsViewModel
import com.lorlador.kuaixiushifu.widget.dialog.CommonDialog
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Description :  工单配件卡片
 */
class PartCardFragment : BaseListFragment<FragmentRepairOrderPartCardBinding, EditRepairOrderPartsViewModel, PartCardAdapter>() {


    private var orderId = ""


    override fun bindAdapter(): PartCardAdapter {

        return PartCardAdapter().apply {
            changeCountCallback = {

            }
        }
    }

    override fun observeLiveData() {

    }

    override fun initRefreshLayout(refreshLayout: CommonRefreshLayout) {

    }

    override fun isCanLoadMore(): Boolean = false

    override fun isCanRefresh(): Boolean = false

    override fun initEventAndData(bundle: Bundle?) {
        super.initEventAndData(bundle)
        // A missing parameter becomes an empty string, which triggers the finish below.
        orderId = getParam(0) ?: ""
        if (orderId.isEmpty()) {
            activity?.finish()
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        loadData()
    }

    override fun onViewClick() {

    }

    override fun loadData() {
        viewModel.getOrderInfo(orderId) { repairOrderModel ->

            val list = repairOrderModel?.fittings //配件信息

            //配件价格
            var totalPrice = BigDecimal.ZERO
            list?.forEach {

                val number = it.fnum.toDouble()

                // A null or unparsable price counts as 0.0, so that part adds nothing to the
                // total.
                val price = try {
                    it.fprice?.toDouble() ?: 0.0
                } catch (e: Exception) {
                    0.0
                }
                // Example: fnum 2 with fprice "12.5" adds 2.0 × 12.5, which is 25.00 as a
                // BigDecimal.
                totalPrice += BigDecimal.valueOf(number) * BigDecimal.valueOf(price)
            }

            //如果是整数就不要小数，否则字符串转换重新给
            viewBinding.tvTotalPrice.text =
                totalPrice.toString().run {
                    // A total of 25.00 is shown as "25", and 3.149 is truncated, not rounded, to
                    // "3.14". BigDecimal.ZERO, left unchanged for a null or empty list, has no
                    // decimal point and is shown as "0".
                    if (totalPrice.toString().contains(".")) {
                        BigDecimal(this).setScale(2, RoundingMode.DOWN).stripTrailingZeros()
                            .toPlainString()
                    } else {
                        this
                    }
                }

            updateData(repairOrderModel?.fittings, 1)
        }
    }

    /**
     * Builds a confirmation dialog for removing a part that the user cannot dismiss by cancelling.
     * Both buttons only cancel the dialog. Nothing is shown when the fragment has no context.
     */
    private fun confirmRemovePart(){

        context?.let { context ->
            CommonDialog.Builder(context)
                .setCancelable(false)
                .setTitle("删除")
                .setMessage("确定要删除这个配件吗？")
                .setOk("确定", object : CommonDialog.OnClickListener{
                    override fun onClick(dialog: CommonDialog) {
                        dialog.cancel()
                    }
                })
                .setCancel("取消", object : CommonDialog.OnClickListener{
                    override fun onClick(dialog: CommonDialog) {
                        dialog.cancel()
                    }

                })
                .create()
                .show()
        }
    }
}
