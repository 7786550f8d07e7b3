/*
 * Backs a wallet screen. It fetches a page of amount-flow records, user info and withdraw-binding
 * info through the shared request helper, then publishes the results through LiveData. Two
 * transfer calls move money between the withdrawable amount and bzj, and report success only
 * through a caller callback. Every call except the paging one shows the global ProgressDialog
 * first and dismisses it in both outcome branches, so a dropped dismiss would leave it on screen.
 * Failures appear as toasts via showToast.
 */
package com.lorlador.kuaixiushifu.ui.mine.wallet

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.http.request
import com.lorlador.kuaixiushifu.model.AmountFlowModel
import com.lorlador.kuaixiushifu.model.BindModel
import com.lorlador.kuaixiushifu.model.UserInfo
import com.lorlador.kuaixiushifu.model.result.PageResult
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog

class WalletViewModel : BaseViewModel() {

    /**
     * Set to null when a request fails, so observers must treat null as a failed page load rather
     * than an empty page.
     */
    val amountListLiveData = MutableLiveData<PageResult<AmountFlowModel>?>()
    val userLiveData = MutableLiveData<UserInfo>()
    val bindInfoLiveData = MutableLiveData<BindModel>()

    fun getAmountFlow(page: Int) {
        request({
            // Only the page number comes from the caller. The page size of 20 and type 1 are fixed
            // for every request.
            val params = mutableMapOf("current" to page, "pageSize" to 20, "type" to 1)
            api.getAmountFlow(getRequestBody(params))
        }, {
            amountListLiveData.value = it.data
        }, {
            amountListLiveData.value = null
        })
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        ProgressDialog.getInstance().show()
        request({
            api.getUserInfo()
        }, {
            ProgressDialog.getInstance().dismiss()
            // A success with null data leaves userLiveData untouched, so observers get no update
            // and keep the previous value.
            it.data?.let { data ->
                userLiveData.value = data
            }
        }, {
            ProgressDialog.getInstance().dismiss()
            showToast(it.msg)
        })
    }

    /**
     * 获取提现绑定信息
     */
    fun getBindInfo() {
        ProgressDialog.getInstance().show()
        request({
            api.getWithdrawBindInfo()
        }, {
            ProgressDialog.getInstance().dismiss()
            it.data?.let { data ->
                bindInfoLiveData.value = data
            }
        }, {
            ProgressDialog.getInstance().dismiss()
            showToast(it.msg)
        })
    }

    /**
     * 可提现金额转保证金
     */
    fun amountToBzj(successCallback: () -> Unit) {
        ProgressDialog.getInstance().show()
        request({
            api.amountToBzj()
        }, {
            ProgressDialog.getInstance().dismiss()
            // No response data is read here. The caller's callback is the only signal of success
            // and must refresh any balances itself.
            successCallback()
        }, {
            ProgressDialog.getInstance().dismiss()
            showToast(it.msg)
        })
    }

    /**
     * 保证金转可提现金额
     */
    fun bzjToAmount(successCallback: () -> Unit) {
        ProgressDialog.getInstance().show()
        request({
            api.bzjToAmount()
        }, {
            ProgressDialog.getInstance().dismiss()
            successCallback()
        }, {
            ProgressDialog.getInstance().dismiss()
            showToast(it.msg)
        })
    }
}

/**
 * True when the app's own process is found running but not in the foreground.
 */
private fun isAppInBackground(context: Context): Boolean {
    try {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses: List<ActivityManager.RunningAppProcessInfo> = activityManager.runningAppProcesses
        for (info in runningAppProcesses) {
            if (info.processName == context.packageName) {
                // Returns on the first process whose name equals the package name. Any importance
                // other than foreground counts as background.
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
        }
    } catch (e: Exception) {
    }
    // Reached when no matching process is found or an exception is thrown, so in those cases the
    // app counts as foreground and the toast is shown.
    return false
}

/**
 * Shows a centered short toast with the message, replacing any previous one,
 * unless the message is empty or the app is in the background.
 */
private fun showToast(msg: String?) {
    if (msg.isNullOrEmpty()) return
    val context = App.context
    if (!isAppInBackground(context)) {
        try {
            // Cancelling the shared toast first stops rapid messages from queuing behind the
            // previous one.
            toast?.cancel()
            toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }
}
