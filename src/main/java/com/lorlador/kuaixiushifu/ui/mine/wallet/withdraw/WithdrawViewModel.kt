/*
 * Sends a withdrawal request built from the amount and type, showing the shared progress dialog
 * while it runs. On success it toasts the server's message if one is present, closes the dialog
 * and sets withdrawLiveData to 0, which the activity observes. On failure it closes the dialog and
 * toasts the error text if present. Both callbacks close the dialog, so it does not stay open
 * after either outcome.
 */
package com.lorlador.kuaixiushifu.ui.mine.wallet.withdraw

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
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog

class WithdrawViewModel : BaseViewModel() {

    /**
     * Only 0 is ever set; observers use it as a success signal, not as data.
     */
    val withdrawLiveData = MutableLiveData<Int>()

    fun postWithdraw(amount: Int, type: Int) {
        ProgressDialog.instance.show()

        // The body maps "amount" to the whole-number amount and "type" to the method code, 1 or 2
        // when called from the withdraw screen.
        request({ api.withdraw(getRequestBody(mutableMapOf("amount" to amount, "type" to type))) }, onSuccess = {
            val message = it.message
            if (!message.isNullOrEmpty()) toastIfForeground(message)
            ProgressDialog.instance.dismiss()
            withdrawLiveData.value = 0
        }, onFail = {
            ProgressDialog.instance.dismiss()
            val msg = it.msg
            if (!msg.isNullOrEmpty()) toastIfForeground(msg)
        })
    }
}

// Shows a centered toast unless the app process is known to be in the background.
private fun toastIfForeground(text: CharSequence) {
    val context = App.context
    val inBackground = try {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = activityManager.runningAppProcesses.firstOrNull { it.processName == context.packageName }
        // A missing process entry or any exception leaves inBackground false, so the toast is
        // still attempted.
        info != null && info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    } catch (e: Exception) {
        false
    }
    if (!inBackground) {
        try {
            // The toast variable is shared with the activity's helper, so a toast from either file
            // cancels the other's.
            toast?.cancel()
            toast = Toast.makeText(App.context, text, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }
}
