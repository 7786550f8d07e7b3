/*
 * Lets the user enter a whole-yuan amount, asks RechargeViewModel to create a recharge order, and
 * passes the returned order string to the Alipay SDK. Input is cleaned as it is typed and checked
 * in recharge(). The payment status picks the dialog shown. On success, rechargeSuccess is set,
 * the dialog's OK button finishes the host activity, and onDestroyView then posts
 * WithdrawSuccessEvent because of that flag.
 */
package com.lorlador.kuaixiushifu.ui.mine.wallet.recharge

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseFragment
import com.lorlador.kuaixiushifu.databinding.FragmentRechargeBinding
import com.lorlador.kuaixiushifu.model.PayResult
import com.lorlador.kuaixiushifu.model.WithdrawSuccessEvent
import com.lorlador.kuaixiushifu.util.LogUtil
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.dialog.CommonDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * @description：充值
 */
class RechargeFragment : BaseFragment<FragmentRechargeBinding, RechargeViewModel>() {

    //是否充值成功
    private var rechargeSuccess: Boolean = false

    override fun initEventAndData(savedInstanceState: Bundle?) {
        getViewBinding().etMoney.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //去掉开头的0
                if (s != null) {
                    if (s.startsWith("0")) {
                        // setText fires this listener again, so each pass removes one leading
                        // zero: "007" becomes "07", then "7", and a lone "0" becomes empty.
                        getViewBinding().etMoney.setText(Regex("0").replaceFirst(s, ""))
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    override fun observeLiveData() {

    }

    override fun onViewClick() {
        getViewBinding().tvConfirm.clickNoRepeat {
            recharge()
        }
    }

    private fun recharge() {
        val money = getViewBinding().etMoney.text.toString()
        if (money.isEmpty()) {
            showToast("请输入充值金额")
            return
        }
        // Any text toInt() cannot parse counts as 0 and fails the minimum check, for example "1.5"
        // or "9999999999", which is past Int range.
        if ((try {
                money.toInt()
            } catch (e: Exception) {
                0
            }) < 1) {
            showToast("最低充值金额1元")
            return
        }
        viewModel.createOrder(money) {
            //拉起支付宝
            aliPay(it)
        }
    }

    //应用在前台时居中弹出提示
    private fun showToast(msg: String) {
        if (msg.isEmpty()) {
            return
        }
        val context = App.context
        var isBackground = false
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // If the lookup throws or the process is not listed, isBackground stays false and the
            // toast is still shown.
            for (info in activityManager.runningAppProcesses) {
                if (info.processName == context.packageName) {
                    isBackground = info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    break
                }
            }
        } catch (e: Exception) {
        }
        if (isBackground) {
            return
        }
        try {
            // Cancels the toast held in the shared util variable, so a new message replaces the
            // previous one instead of queueing.
            toast?.cancel()
            toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }

    private fun aliPay(orderInfo: String) {
        lifecycleScope.launch {
            // payV2 blocks until the Alipay flow returns, so it runs on the IO dispatcher; the
            // code after withContext resumes on lifecycleScope's main thread for UI work.
            val result = withContext(Dispatchers.IO) {
                val alipay = PayTask(activity)
                alipay.payV2(orderInfo, true)
            }
            val payResult = PayResult(result)
            LogUtil.show("充值", " 支付宝支付结果：$result")
            val resultStatus = payResult.resultStatus
            // Only the status string "9000" counts as success; any other status appears in the
            // failure dialog together with the memo.
            if (resultStatus == "9000") {
                //充值成功
                rechargeSuccess = true
                showPayResultDialog("支付成功", true)
            } else {
                //充值失败
                showPayResultDialog("支付失败-$resultStatus: ${payResult.memo}", false)
            }
        }
    }

    private fun showPayResultDialog(message: String, isSuccess: Boolean) {
        // Skips the dialog when the payment result arrives after the host activity is gone or
        // finishing.
        if (activity == null || activity?.isFinishing == true) {
            return
        }
        val context = context ?: return
        CommonDialog.Builder(context)
            .setCancelable(false)
            .setMessage(message)
            .setOk("确定", object : CommonDialog.OnClickListener {
                override fun onClick(dialog: CommonDialog) {
                    dialog.cancel()
                    // Only on success does OK close the host activity, which destroys this view
                    // and so triggers the event in onDestroyView; on failure the user stays on the
                    // page.
                    if (isSuccess) {
                        activity?.finish()
                    }
                }
            })
            .create()
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (rechargeSuccess) {
            EventBus.getDefault().post(WithdrawSuccessEvent())
        }
    }

}
