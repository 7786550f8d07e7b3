/*
 * The wallet screen: a header shows balance and deposit from user info, and a paged list of money
 * flows uses AmountAdapter in wallet mode. On creation, and again on WithdrawSuccessEvent, getData
 * reloads user info and refreshes the list, whose pages come through loadData. Results come back
 * through view-model LiveData observed here. Bind info is fetched on click, and its arrival opens
 * BindPayActivity. An eye button toggles between the real amount and its hidden view.
 */
package com.lorlador.kuaixiushifu.ui.mine.wallet

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseListActivity
import com.lorlador.kuaixiushifu.databinding.ActWalletBinding
import com.lorlador.kuaixiushifu.model.AmountUpdateEvent
import com.lorlador.kuaixiushifu.model.WithdrawSuccessEvent
import com.lorlador.kuaixiushifu.ui.mine.wallet.bind.BindPayActivity
import com.lorlador.kuaixiushifu.ui.mine.wallet.recharge.RechargeFragment
import com.lorlador.kuaixiushifu.ui.mine.wallet.withdraw.WithdrawActivity
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.widget.refreshlayout.CommonRefreshLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WalletActivity :
    BaseListActivity<ActWalletBinding, WalletViewModel, AmountAdapter>() {

    override fun bindAdapter(): AmountAdapter {
        // Wallet mode shows consumText instead of a masked phone number.
        return AmountAdapter(true)
    }

    override fun initRefreshLayout(refreshLayout: CommonRefreshLayout) {
        refreshLayout.setLayoutManager(LinearLayoutManager(refreshLayout.context))
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        // The base setup runs before the first load, so the list and its adapter exist when data
        // arrives.
        super.initEventAndData(savedInstanceState)
        getData()
    }

    private fun getData() {
        viewModel.getUserInfo()
        // Reloads the header and the list together. This is the same path DepositActivity's
        // success event triggers.
        refresh(false)
    }

    override fun onViewClick() {
        viewBinding.apply {
            toolbar.setLeftOnClickListener {
                finish()
            }

            tvWithdraw.clickNoRepeat {
                startActivity(Intent(context, WithdrawActivity::class.java))
            }

            tvBindInfo.clickNoRepeat {
                // No navigation happens here. The bindInfoLiveData observer opens BindPayActivity
                // once the info arrives.
                viewModel.getBindInfo()
            }

            ivMoneyShow.clickNoRepeat {
                canLook = !canLook
                if (canLook) {
                    ivMoneyShow.setImageResource(R.mipmap.eye_open)
                    tvMoney.visibility = View.VISIBLE
                    tvMoneyHide.visibility = View.GONE
                } else {
                    ivMoneyShow.setImageResource(R.mipmap.eye_close)
                    tvMoney.visibility = View.GONE
                    tvMoneyHide.visibility = View.VISIBLE
                }
            }

            tvTransfer.clickNoRepeat {
                startActivity(Intent(context, DepositActivity::class.java))
            }

            tvRecharge.clickNoRepeat {
                RouterActivity.start(this@WalletActivity, RechargeFragment::class.java)
            }
        }
    }

    /**
     * Visibility flag for the amount. It starts true, so the real amount shows first, and it is
     * not saved, so a recreated screen shows the amount again.
     */
    private var canLook = true
    override fun observeLiveData() {
        viewModel.amountListLiveData.observe(this) {
            updateData(it)
        }

        viewModel.userLiveData.observe(this) {
            // Each user-info result rebroadcasts the balance, which may be null, to other
            // subscribers of AmountUpdateEvent.
            EventBus.getDefault().post(AmountUpdateEvent(it.amount))
            // Null amounts show as empty text rather than "null".
            viewBinding.tvMoney.text = it.amount ?: ""
            viewBinding.tvDeposit.text = it.bzjAmount ?: ""
        }

        viewModel.bindInfoLiveData.observe(this) {
            BindPayActivity.start(context, it)
        }
    }

    override fun loadData() {
        // page comes from the base list class, so each call loads the page it has reached.
        viewModel.getAmountFlow(page)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WithdrawSuccessEvent) {
        getData()
    }

    override fun registerEventBus(): Boolean {
        // Returning true lets the base class register this screen with EventBus; onEvent only
        // receives events while it is registered.
        return true
    }
}
