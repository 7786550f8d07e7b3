/*
 * Lets a user enter an amount and create a QR code for it, with the amount-flow history listed
 * below. Tapping the create button checks the amount and then calls
 * IncomeViewModel.createUserCode. The result arrives on userQrCodeLiveData, which reveals the code
 * area and draws the sign string as a QR bitmap. Unlike the master variant, no code is requested
 * on lazy load; only the list is started.
 */
package com.lorlador.kuaixiushifu.ui.mine.income

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseListFragment
import com.lorlador.kuaixiushifu.databinding.FragmentUserCodeBinding
import com.lorlador.kuaixiushifu.ui.mine.wallet.AmountAdapter
import com.lorlador.kuaixiushifu.util.QRCodeUtil
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout
import kotlinx.coroutines.launch

class UserIncomeCodeFragment :
    BaseListFragment<FragmentUserCodeBinding, IncomeViewModel, AmountAdapter>() {

    override fun bindAdapter(): AmountAdapter {
        return AmountAdapter()
    }

    override fun initRefreshLayout(refreshLayout: CommonRefreshLayout) {
        viewBinding.head.tvTitle.text = "转账明细"
        refreshLayout.setLayoutManager(LinearLayoutManager(refreshLayout.context))
    }

    override fun onViewClick() {
        viewBinding.tvCreateCode.clickNoRepeat {
            val input = viewBinding.etAmount.text.toString().trim()
            // Blank or non-numeric input becomes 0.0 and fails the check below, and so does "-3"
            // (-3.0). Input " 12.5 " is trimmed, parsed to 12.5 and passed on.
            val price = input.toDoubleOrNull() ?: 0.0
            if (price <= 0.0) {

                // The toast is only shown while the app's process is not in the background
                val context = App.context
                // Starts as foreground, so if the process lookup throws or finds no match, the
                // toast is still attempted.
                var isBackground = false
                try {
                    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    // Only the entry whose name equals this app's package is checked. Any
                    // importance other than IMPORTANCE_FOREGROUND counts as background.
                    for (processInfo in activityManager.runningAppProcesses) {
                        if (processInfo.processName == context.packageName) {
                            isBackground = processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            break
                        }
                    }
                } catch (e: Exception) {
                }

                if (!isBackground) {
                    try {
                        // The shared toast is cancelled before a new one is made, so repeated
                        // invalid taps replace the message instead of stacking it.
                        toast?.cancel()
                        toast = Toast.makeText(App.context, R.string.please_input_income_amount, Toast.LENGTH_SHORT)
                        toast?.setGravity(Gravity.CENTER, 0, 0)
                        toast?.show()
                    } catch (e: Exception) {
                    }
                }

                // Leaves only the click lambda, so no code is requested for a non-positive amount.
                return@clickNoRepeat
            }
            viewModel.createUserCode(price)

        }
    }

    override fun observeLiveData() {
        viewModel.amountFlowListLiveData.observe(this) {
            updateData(it)
        }
        viewModel.userQrCodeLiveData.observe(this) {
            it?.sign?.let { sign ->
                viewBinding.codeLayout.visibility = View.VISIBLE
                setQRCodeView(sign)
            }

        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Only the history list is loaded here. A QR code appears only after the user creates one.
        refresh(false)
    }

    override fun loadData() {
        viewModel.getAmountFlow(page)
    }

    override fun isCanRefresh(): Boolean {
        return false
    }

    private fun setQRCodeView(url: String) {
        lifecycleScope.launch {
            val qrBitmap = QRCodeUtil.createQRCode(url)
            viewBinding.ivCode.setImageBitmap(qrBitmap)
        }

    }
}
