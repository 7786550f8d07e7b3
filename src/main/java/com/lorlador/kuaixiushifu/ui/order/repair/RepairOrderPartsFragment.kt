/*
 * Shows a repair order's parts in a list that neither pages nor refreshes, filled only from the
 * activity-scoped view model. Order info on orderInfoLiveData sets the rows, total fee and edit
 * state, while a status change only toggles edit mode and rebinds rows. Deleting runs a confirm
 * dialog, then viewModel.removePart, then a local filter of the adapter data, while a
 * PartAddSuccessEvent refetches the whole order.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseListFragment
import com.lorlador.kuaixiushifu.base.BaseRecyclerViewAdapter
import com.lorlador.kuaixiushifu.base.BaseViewHolder
import com.lorlador.kuaixiushifu.databinding.FragmentRepairOrderPartsBinding
import com.lorlador.kuaixiushifu.model.FeeModel
import com.lorlador.kuaixiushifu.model.PartAddSuccessEvent
import com.lorlador.kuaixiushifu.model.PartItem
import com.lorlador.kuaixiushifu.model.RepairOrderModel
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.widget.dialog.CommonDialog
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout
import java.math.BigDecimal
import java.math.RoundingMode
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RepairOrderPartsFragment :
    BaseListFragment<FragmentRepairOrderPartsBinding, RepairOrderViewModel, RepairOrderPartsFragment.PartsAdapter>() {
    /**
     * Feeds the price detail dialog; the setter keeps the total label in step, showing "0.0" when
     * the fee or its totalFee is null.
     */
    private var feeModel: FeeModel? = null
        set(value) {
            field = value
            viewBinding.tvTotalPrice.setText(value?.totalFee ?: "0.0")
        }

    override fun bindAdapter(): PartsAdapter {
        return PartsAdapter()
    }

    override fun initRefreshLayout(refreshLayout: CommonRefreshLayout) {
        refreshLayout.layoutManager = LinearLayoutManager(refreshLayout.context)
    }

    override fun getViewModelStoreOwner(): ViewModelStoreOwner {
        // Returning the activity gives this fragment the view model held by the activity rather
        // than one tied to its own lifecycle.
        return requireActivity()
    }

    override fun onViewClick() {
        viewBinding.llPrice.clickNoRepeat {
            // Passes the current feeModel, which is still null until order info has arrived.
            RepairOderPriceDetailDialogFragment(feeModel).show(
                childFragmentManager,
                "RepairOderPriceDetailDialogFragment"
            )
        }
    }

    /**
     * Left empty because rows come from orderInfoLiveData instead.
     */
    override fun loadData() {

    }

    override fun isCanLoadMore(): Boolean = false

    override fun isCanRefresh(): Boolean = false

    override fun observeLiveData() {
        viewModel.orderInfoLiveData.observe(this) {
            setViewData(it)
        }

        viewModel.orderStatusChangeLiveData.observe(this) {
            val isCanEdit = viewModel.isCanEditPart(it)
            viewBinding.tvTitleDelete.visibility = if (isCanEdit) View.VISIBLE else View.GONE
            mAdapter.isCanEdit = isCanEdit
            // Needed because isCanEdit is read in bindData, so rows already shown must rebind to
            // show or hide their delete area.
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun setViewData(model: RepairOrderModel) {
        val isCanEdit = viewModel.isCanEditPart(model.status)
        viewBinding.tvTitleDelete.visibility = if (isCanEdit) View.VISIBLE else View.GONE
        // The transparent background and visible header are set back by showEmptyView, which turns
        // white and hides the header.
        refreshLayout.setBackColor(Color.TRANSPARENT)
        viewBinding.llListHead.visibility = View.VISIBLE
        feeModel = model.fee
        mAdapter.isCanEdit = isCanEdit
        updateData(model.fittings, 1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PartAddSuccessEvent) {
        // The new part is not inserted locally; the refetched order comes back through
        // orderInfoLiveData and setViewData.
        viewModel.getOrderInfo(viewModel.getOrderId())
    }

    override fun showEmptyView() {
        showEmptyView(R.mipmap.empty_parts, R.string.no_parts)
        refreshLayout.setBackColor(Color.WHITE)
        viewBinding.llListHead.visibility = View.GONE
    }

    fun removePart(data: PartItem) {
        confirmRemovePart {
            // The callback gives the deleted id and new fee, and rows are dropped locally without
            // a refetch: ids 3, 5, 7 with deleteId 5 leave 3 and 7.
            viewModel.removePart(data.id) { deleteId, fee ->
                feeModel = fee
                val list = mAdapter.data.filter {
                    deleteId != it.id
                }
                updateData(list, 1)
            }
        }
    }

    private fun confirmRemovePart(callback: () -> Unit) {
        // With no attached context no dialog shows and nothing is deleted.
        context?.let {
            CommonDialog.Builder(it).setCancelable(false).setTitle("删除").setMessage("确定要删除这个配件吗？")
                .setOk("确定") { dialog ->
                    dialog.cancel()
                    callback()
                }.setCancel("取消") { dialog ->
                    dialog.cancel()
                }.create().show()
        }
    }

    /**
     * Required for onEvent to receive PartAddSuccessEvent.
     */
    override fun registerEventBus(): Boolean = true

    inner class PartsAdapter : BaseRecyclerViewAdapter<PartItem>() {
        var isCanEdit = false
        override fun getItemLayoutResId(data: PartItem, position: Int): Int {
            return R.layout.adapter_repair_order_part
        }

        override fun bindData(holder: BaseViewHolder, data: PartItem, position: Int) {
            holder.setText(R.id.tvName, data.fname)
            holder.setText(R.id.tvCount, data.fnum.toString())


            var price = data.fprice
            if (price.contains(".")) {
                // Prices with a point are cut, not rounded, to two places with trailing zeros
                // dropped: "12.349" shows "12.34", "5.50" shows "5.5".
                price = BigDecimal(price).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
            }

            holder.setText(R.id.tvPrice, price)


            var unitPrice = 0.0
            try {
                // A price that doesn't parse counts as 0, so the row total shows 0.
                unitPrice = data.fprice?.toDouble() ?: 0.0
            } catch (e: Exception) {

            }
            val total = BigDecimal.valueOf(data.fnum.toDouble()) * BigDecimal.valueOf(unitPrice)


            // For fnum 2 and price 12.5 the product is 25.00, which shows as "25".
            var totalStr = total.toString()
            if (totalStr.contains(".")) {
                // The product is exact, so 3 × "0.1" shows "0.3" and 3 × "1.15" shows "3.45";
                // further decimals are cut.
                totalStr = BigDecimal(totalStr).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
            }
            holder.setText(R.id.tvTotalPrice, totalStr)
            // 是否可以编辑
            holder.setGone(R.id.rel_delete, !isCanEdit)
            // Each bind sets a new listener holding this row's data.
            holder.getView<View>(R.id.iv_delete).clickNoRepeat {
                removePart(data)
            }
        }

    }
}
