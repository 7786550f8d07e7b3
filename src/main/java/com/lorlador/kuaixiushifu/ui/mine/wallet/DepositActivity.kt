/*
 * A screen that moves money between the balance and the deposit account, as the dialog texts
 * describe. Each of its two buttons opens a confirmation dialog. OK first dismisses the dialog,
 * then calls amountToBzj or bzjToAmount on the view model with a callback. That callback shows a
 * toast, posts EventBus events so other screens reload, and closes the screen. Its toasts are
 * skipped when the app's process is not in the foreground.
 */
package com.lorlador.kuaixiushifu.ui.mine.wallet

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast

import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.databinding.ActDepositBinding
import com.lorlador.kuaixiushifu.model.UpdateMineEvent
import com.lorlador.kuaixiushifu.model.WithdrawSuccessEvent
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.dialog.CommonDialog

import org.greenrobot.eventbus.EventBus

class DepositActivity : BaseActivity<ActDepositBinding, WalletViewModel>() {

    override fun initEventAndData(savedInstanceState: Bundle?) {
    }

    override fun observeLiveData() {
    }

    override fun onViewClick() {
        viewBinding.apply {
            toolbar.setLeftOnClickListener {
                finish()
            }

            tvConfirm.clickNoRepeat {
                commit()
            }

            tvConfirmOut.clickNoRepeat {
                commitOut()
            }
        }
    }

    private fun commitOut() {
        CommonDialog.Builder(context)
            .setTitle("温馨提示")
            .setMessage("您将把保证金划转到余额！")
            .setCancel("取消", object : CommonDialog.OnClickListener {
                override fun onClick(dialog: CommonDialog) {
                    dialog.dismiss()
                }
            })
            .setOk("确定", object : CommonDialog.OnClickListener {
                override fun onClick(dialog: CommonDialog) {
                    dialog.dismiss()
                    // Everything after the transfer (toast, event, finish) runs inside this
                    // callback. The screen therefore stays open until the view model invokes it.
                    viewModel.bzjToAmount {
                        showToast("划转成功")
                        // WalletActivity reloads user info and its list on this event. This
                        // direction posts only WithdrawSuccessEvent, not UpdateMineEvent.
                        EventBus.getDefault().post(WithdrawSuccessEvent())
                        finish()
                    }
                }
            }).create().show()
    }

    private fun commit() {
        CommonDialog.Builder(context)
            .setTitle("温馨提示")
            .setMessage("您将从余额中划转保证金到保证金帐户！")
            .setCancel("取消", object : CommonDialog.OnClickListener {
                override fun onClick(dialog: CommonDialog) {
                    dialog.dismiss()
                }
            })
            .setOk("确定", object : CommonDialog.OnClickListener {
                override fun onClick(dialog: CommonDialog) {
                    dialog.dismiss()
                    viewModel.amountToBzj {
                        showToast("划转成功")
                        EventBus.getDefault().post(WithdrawSuccessEvent())
                        // Unlike commitOut, moving money into the deposit also posts
                        // UpdateMineEvent, so listeners of that event refresh too.
                        EventBus.getDefault().post(UpdateMineEvent())
                        finish()
                    }
                }
            }).create().show()
    }

    // Shows a centered short toast, replacing the previous one, unless the app is in the background
    private fun showToast(msg: String) {
        if (msg.isEmpty()) return
        // Skips the toast when the process is not foreground, so no message pops up over another
        // app.
        if (isAppBackground(App.context)) return
        try {
            // Cancels the toast still on screen so quick successive messages replace each other
            // instead of queueing.
            toast?.cancel()
            // Uses the application context, so the toast does not hold a reference to this
            // activity.
            toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Finds this app's process in the running-process list and reports whether its importance is
     * anything other than foreground.
     */
    private fun isAppBackground(context: Context): Boolean {
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (info in activityManager.runningAppProcesses) {
                if (info.processName == context.packageName) {
                    // Any other importance level, such as visible or service, counts as
                    // background.
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                }
            }
        } catch (e: Exception) {
        }
        // Reached when the process is not listed or the lookup throws. The app is then treated as
        // foreground, so the toast still shows.
        return false
    }
}
