/*
 * Lets the user choose a withdrawal method, checks the typed amount and hands both to
 * WithdrawViewModel.postWithdraw. withdrawStyle is the state shared between the two option rows
 * and the confirm handler: the alipay row sets 1 and the bank row sets 2. When the view model's
 * withdrawLiveData emits, the screen posts a WithdrawSuccessEvent on the default EventBus for any
 * subscriber. Validation prompts go through toastIfForeground, which skips the toast when the
 * process is known to be in the background.
 */
package com.lorlador.kuaixiushifu.ui.mine.wallet.withdraw

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.databinding.ActWithdrawBinding
import com.lorlador.kuaixiushifu.model.WithdrawSuccessEvent
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast
import org.greenrobot.eventbus.EventBus

class WithdrawActivity : BaseActivity<ActWithdrawBinding, WithdrawViewModel>() {

    /**
     * Starts at 1, the value the alipay row sets, so confirming without tapping either row sends
     * 1.
     */
    private var withdrawStyle = 1

    override fun initEventAndData(savedInstanceState: Bundle?) {

    }

    override fun onViewClick() {
        viewBinding.run {
            llAlipay.setOnClickListener {
                withdrawStyle = 1
                ivAlipayCheck.setImageResource(R.mipmap.checked)
                ivBankCheck.setImageResource(R.mipmap.check)
            }

            llBank.setOnClickListener {
                withdrawStyle = 2
                ivBankCheck.setImageResource(R.mipmap.checked)
                ivAlipayCheck.setImageResource(R.mipmap.check)
            }

            tvConfirm.clickNoRepeat {
                val amount = etAmount.text.toString().trim()
                if (amount.isEmpty()) {
                    toastIfForeground(R.string.please_input_withdraw_amount)
                    return@clickNoRepeat
                }
                // Input that is not a whole number, such as "12.5", is rejected here.
                val value = amount.toIntOrNull()
                // toIntOrNull also returns null for numbers outside the Int range, such as
                // "3000000000", so those get the same prompt as empty input.
                if (value == null) {
                    toastIfForeground(R.string.please_input_withdraw_amount)
                    return@clickNoRepeat
                }
                // The method sent is whatever withdrawStyle holds at the moment of the tap.
                viewModel.postWithdraw(value, withdrawStyle)
            }
        }

    }

    override fun observeLiveData() {
        // The emitted value is ignored; any new value is treated as a successful withdrawal.
        viewModel.withdrawLiveData.observe(this) {
            EventBus.getDefault().post(WithdrawSuccessEvent())
        }
    }
}

// Shows a centered toast unless the app process is known to be in the background.
private fun toastIfForeground(resId: Int) {
    val context = App.context
    // Only a process entry that is found and not at foreground importance counts as background; a
    // missing entry counts as foreground.
    val inBackground = try {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = activityManager.runningAppProcesses.firstOrNull { it.processName == context.packageName }
        info != null && info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    } catch (e: Exception) {
        // Any failure in the lookup falls back to showing the toast.
        false
    }
    if (!inBackground) {
        try {
            // Cancelling the shared toast first makes a quick second prompt replace the first
            // instead of queueing behind it.
            toast?.cancel()
            toast = Toast.makeText(App.context, resId, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }
}
