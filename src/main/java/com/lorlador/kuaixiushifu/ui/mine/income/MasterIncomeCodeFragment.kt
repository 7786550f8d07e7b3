/*
 * Shows the master's own QR code above a list of amount-flow entries, all fed by IncomeViewModel.
 * On lazy load it requests the master code and starts the list. Results come back on two LiveData
 * streams. One passes rows to updateData, and the other supplies a sign string that is drawn as a
 * QR bitmap.
 */
package com.lorlador.kuaixiushifu.ui.mine.income

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlador.kuaixiushifu.base.BaseListFragment
import com.lorlador.kuaixiushifu.databinding.FragmentMasterCodeBinding
import com.lorlador.kuaixiushifu.ui.mine.wallet.AmountAdapter
import com.lorlador.kuaixiushifu.util.QRCodeUtil
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout
import kotlinx.coroutines.launch

class MasterIncomeCodeFragment :
    BaseListFragment<FragmentMasterCodeBinding, IncomeViewModel, AmountAdapter>() {

    override fun bindAdapter(): AmountAdapter {
        return AmountAdapter()
    }

    override fun initRefreshLayout(refreshLayout: CommonRefreshLayout) {
        viewBinding.head.tvTitle.text = "转账明细"
        refreshLayout.setLayoutManager(LinearLayoutManager(refreshLayout.context))

    }

    override fun onViewClick() {

    }

    override fun observeLiveData() {
        viewModel.amountFlowListLiveData.observe(this){
            updateData(it)
        }
        viewModel.masterQrCodeLiveData.observe(this){
            // If the response or its sign is null nothing happens, so the image keeps whatever
            // bitmap it already had.
            it?.sign?.let { sign ->
                setQRCodeView(sign)
            }

        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        viewModel.getMasterCode()
        refresh(false)
    }

    override fun loadData() {
        // The requested page comes from the base list class's page counter, not from this
        // fragment.
        viewModel.getAmountFlow(page)
    }

    override fun isCanRefresh(): Boolean {
        return false
    }

    private fun setQRCodeView(url: String) {
        // The coroutine is tied to the fragment's lifecycle, so it is cancelled when that
        // lifecycle is destroyed and never touches a dead binding.
        lifecycleScope.launch {
            val qrBitmap = QRCodeUtil.createQRCode(url)
            viewBinding.ivCode.setImageBitmap(qrBitmap)
        }

    }
}
