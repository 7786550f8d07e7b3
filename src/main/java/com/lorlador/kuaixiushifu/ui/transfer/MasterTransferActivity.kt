/*
 * Screen for transferring money to the user behind a scanned code. The code's sign string arrives
 * as an intent extra. initEventAndData rejects an empty sign; otherwise it asks the view model for
 * the payee, whose name and phone the userInfoLiveData observer displays and keeps in userInfo.
 * The confirm button checks that an amount was typed, asks for confirmation naming the payee, then
 * passes sign and amount to viewModel.pay. A pay success or a finish signal from the view model
 * closes the screen.
 */
package com.lorlador.kuaixiushifu.ui.transfer

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.Observer
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.databinding.ActMasterTransferBinding
import com.lorlador.kuaixiushifu.model.UserInfo
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.dialog.CommonDialog

/**
 * 扫码转账
 */
class MasterTransferActivity : BaseActivity<ActMasterTransferBinding, MasterTransferViewModel>() {

    var sign = ""
    /**
     * Null until userInfoLiveData delivers, so a confirmation shown before then names no payee.
     */
    private var userInfo: UserInfo? = null

    override fun initEventAndData(savedInstanceState: Bundle?) {
        sign = intent?.getStringExtra("sign") ?: ""
        if (sign.isEmpty()) {
            showToast("数据异常")
            finish()
            return
        }
        viewModel.getUserInfoByQrCode(sign)
    }

    override fun onViewClick() {
        viewBinding.tvConfirm.clickNoRepeat {
            val amount = viewBinding.etAmount.text.toString().trim()
            // Only blankness is checked here; the trimmed text is otherwise passed on as typed.
            if (amount.isBlank()) {
                showToast("请输入金额")
                return@clickNoRepeat
            }
            CommonDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("您确定要向${userInfo?.name ?: ""}转账${amount}元吗?")
                .setCancel("取消") { dialog ->
                    dialog.dismiss()
                }
                .setOk("确定") { dialog ->
                    dialog.dismiss()
                    // it is the argument clickNoRepeat gives this lambda, forwarded along with
                    // sign and the trimmed amount.
                    viewModel.pay(sign, amount, it)
                }.create().show()
        }
    }

    override fun observeLiveData() {
        viewModel.userInfoLiveData.observe(this, Observer {
            userInfo = it
            // A null name or phone is shown as empty text rather than "null".
            viewBinding.tvUserInfo.text = "向 ${it.name ?: ""}：${it.phone ?: ""} 转账"
        })
        viewModel.paySuccessLiveData.observe(this, Observer {
            finish()
        })
        viewModel.finishLiveData.observe(this, Observer {
            finish()
        })
    }

    /**
     * Shows a centered toast, replacing the previous one, unless the app process is in the background.
     */
    private fun showToast(msg: String) {
        if (msg.isEmpty()) return
        val context = App.context
        var inBackground = false
        // Finds this app's process among the running processes and treats any importance other
        // than foreground as background. If the lookup throws, for example when the process list
        // is null, inBackground stays false and the toast is still shown.
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (info in activityManager.runningAppProcesses) {
                if (info.processName == context.packageName) {
                    inBackground = info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    break
                }
            }
        } catch (e: Exception) {
        }
        if (inBackground) return
        try {
            // Cancelling the shared toast first means a new message replaces the visible one
            // instead of queueing behind it. The new toast uses the application context and is
            // centered.
            toast?.cancel()
            toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }

    companion object {
        fun start(context: Context, sign: String) {
            context.startActivity(Intent(context, MasterTransferActivity::class.java).apply {
                putExtra("sign", sign)
            })
        }
    }
}
