/*
 * Loads withdrawal binding info and the bank list into LiveData, and submits bank-card or Alipay
 * bindings through the `request` helper. Each call shows the shared ProgressDialog and dismisses
 * it in both the success and the error callback. Binding submissions only toast the server's
 * message and do not refresh `bindInfoLiveData`. All toasts go through `showToast`, which replaces
 * the shared `toast` and skips display when the process is not in the foreground.
 */
package com.lorlador.kuaixiushifu.ui.mine.wallet.bind

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.http.request
import com.lorlador.kuaixiushifu.model.BankModel
import com.lorlador.kuaixiushifu.model.BindModel
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog

/**
 * 绑定账户 ViewModel
 */
class BindViewModel : BaseViewModel() {

    /**
     * Set only when the response carries non-null data, so observers keep the previous value on an
     * empty reply.
     */
    val bindInfoLiveData = MutableLiveData<BindModel>()
    /**
     * Nullable: `getBankList` posts `it.data` even when it is null, so observers must handle null.
     */
    val bindListLiveData = MutableLiveData<List<BankModel>?>()

    /** 获取绑定信息 */
    fun getBindInfo() {
        ProgressDialog.getInstance().show()
        request({ api.getWithdrawBindInfo() }, {
            ProgressDialog.getInstance().dismiss()
            it.data?.let {
                bindInfoLiveData.value = it
            }
        }, {
            ProgressDialog.getInstance().dismiss()
            val msg = it.msg
            if (!msg.isNullOrEmpty()) {
                showToast(msg)
            }
        })
    }

    /** 获取银行列表 */
    fun getBankList(view: View?) {
        // Disables the triggering view to block repeat taps until either callback re-enables it; a
        // null view skips this.
        view?.isEnabled = false
        ProgressDialog.getInstance().show()
        request({ api.getBankList() }, {
            view?.isEnabled = true
            bindListLiveData.value = it.data
            ProgressDialog.getInstance().dismiss()
        }, {
            view?.isEnabled = true
            ProgressDialog.getInstance().dismiss()
            val msg = it.msg
            if (!msg.isNullOrEmpty()) {
                showToast(msg)
            }
        })
    }

    /** 银行卡绑定 */
    fun bindBankCard(bankName: String, bankNumber: String) {
        ProgressDialog.getInstance().show()
        request({
            // Same endpoint as `bindAliPay`, told apart by `type`: this sends 2 with `bankCard`
            // and `bankName`, while Alipay sends 1 with `alipay`.
            api.withdrawBindInfo(
                mutableMapOf<String, Any>(
                    "type" to 2,
                    "bankCard" to bankNumber,
                    "bankName" to bankName
                ).getRequestBody()
            )
        }, {
            // Success reads `message` while the error path reads `msg`; a null or empty value
            // shows nothing.
            val message = it.message
            if (!message.isNullOrEmpty()) {
                showToast(message)
            }
            ProgressDialog.getInstance().dismiss()
        }, {
            ProgressDialog.getInstance().dismiss()
            val msg = it.msg
            if (!msg.isNullOrEmpty()) {
                showToast(msg)
            }
        })
    }

    /** 支付宝绑定 */
    fun bindAliPay(alipay: String) {
        ProgressDialog.getInstance().show()
        request({
            api.withdrawBindInfo(
                mutableMapOf<String, Any>(
                    "type" to 1,
                    "alipay" to alipay
                ).getRequestBody()
            )
        }, {
            val message = it.message
            if (!message.isNullOrEmpty()) {
                showToast(message)
            }
            ProgressDialog.getInstance().dismiss()
        }, {
            ProgressDialog.getInstance().dismiss()
            val msg = it.msg
            if (!msg.isNullOrEmpty()) {
                showToast(msg)
            }
        })
    }

}

/** 显示居中 Toast；仅当本应用进程明确处于后台时不显示 */
private fun showToast(msg: String) {
    val context = App.context
    // Stays false if the lookup throws or the process is not listed, so the toast still shows in
    // those cases.
    var isBackground = false
    try {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null `runningAppProcesses` throws here, the catch swallows it, and the toast is shown.
        for (info in activityManager.runningAppProcesses) {
            if (info.processName == context.packageName) {
                // Any importance other than FOREGROUND counts as background, for example
                // IMPORTANCE_VISIBLE.
                isBackground = info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                break
            }
        }
    } catch (e: Exception) {
    }
    if (!isBackground) {
        try {
            // Cancelling the previous toast lets a new message replace it immediately instead of
            // queueing behind it.
            toast?.cancel()
            toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }
}
