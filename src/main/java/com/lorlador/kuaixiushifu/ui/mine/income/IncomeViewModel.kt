/*
 * Fetches receipt QR codes and paged amount-flow records through the shared request helper and
 * publishes results in LiveData for fragments to observe. Each request builds a parameter map,
 * turns it into a request body for getApi(), and on success posts it.data. On failure, the QR-code
 * calls toast the server message, while the flow list posts null. createUserCode also shows the
 * shared progress dialog and dismisses it on both outcomes. The private showToast helper skips
 * empty messages and those raised while the process is not in the foreground.
 */
package com.lorlador.kuaixiushifu.ui.mine.income

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.http.getApi
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.http.request
import com.lorlador.kuaixiushifu.model.AmountFlowModel
import com.lorlador.kuaixiushifu.model.SignQRCodeModel
import com.lorlador.kuaixiushifu.model.result.PageResult
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog

class IncomeViewModel : BaseViewModel() {

    val amountFlowListLiveData = MutableLiveData<PageResult<AmountFlowModel>>()
    val masterQrCodeLiveData = MutableLiveData<SignQRCodeModel>()
    val userQrCodeLiveData = MutableLiveData<SignQRCodeModel>()

    /**
     * 获取 大师收款码
     */
    fun getMasterCode() {
        request(
            this,
            {
                val params = mutableMapOf<String, Any>()
                // Type 1 selects the master code; createUserCode sends 3 together with payAmount.
                params["qrCodeType"] = 1
                getApi().getReceiptCode(params.getRequestBody())
            },
            {
                masterQrCodeLiveData.value = it.data
            },
            {
                // On failure the LiveData is left unchanged, so observers keep any previously
                // loaded code.
                it.msg.showToast()
            }
        )
    }

    /**
     * 生成 用户收款码
     */
    fun createUserCode(amount: Double) {
        // Both callbacks below dismiss this dialog, so any new exit path must dismiss it as well.
        ProgressDialog.instance.show()
        request(
            this,
            {
                val params = mutableMapOf<String, Any>()
                params["qrCodeType"] = 3
                params["payAmount"] = amount
                getApi().getReceiptCode(params.getRequestBody())
            },
            {
                ProgressDialog.instance.dismiss()
                userQrCodeLiveData.value = it.data
            },
            {
                ProgressDialog.instance.dismiss()
                it.msg.showToast()
            }
        )
    }

    /**
     * 获取金额流水
     */
    fun getAmountFlow(page: Int) {
        request(
            this,
            {
                val params = mutableMapOf<String, Any>()
                params["current"] = page
                // Each request asks for a fixed page of 20 records, with page passed through as
                // "current".
                params["pageSize"] = 20
                params["type"] = 2
                getApi().getAmountFlow(params.getRequestBody())
            },
            {
                amountFlowListLiveData.value = it.data
            },
            {
                // Failure posts null instead of a message, so observers must treat null as a
                // failed load.
                amountFlowListLiveData.value = null
            }
        )
    }

}

/**
 * 非空消息居中提示；应用进程在后台时不提示
 */
private fun String?.showToast() {
    if (this.isNullOrEmpty()) return
    val context = App.context
    // Background only when this package's process is listed with an importance other than
    // FOREGROUND; an unlisted process or a thrown exception counts as foreground, so the toast
    // still shows.
    val isBackground = try {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val process = activityManager.runningAppProcesses.firstOrNull { it.processName == context.packageName }
        process != null && process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    } catch (e: Exception) {
        false
    }
    if (!isBackground) {
        try {
            // Cancels the shared toast first, so a rapid new message replaces the old one instead
            // of queuing; any exception while building or showing it is swallowed.
            toast?.cancel()
            toast = Toast.makeText(App.context, this, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }
}
