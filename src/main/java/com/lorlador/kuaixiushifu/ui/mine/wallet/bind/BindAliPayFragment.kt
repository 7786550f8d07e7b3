/*
 * Lets the user type an Alipay account and sends it to BindViewModel, or shows an account that is
 * already bound as read-only. The BindModel passed to the constructor goes through setParams and
 * is read back by the bindModel getter, and BindPayActivity can push newer data in later through
 * setBindInfo.
 */
package com.lorlador.kuaixiushifu.ui.mine.wallet.bind

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseFragment
import com.lorlador.kuaixiushifu.databinding.FragmentBindAlipayBinding
import com.lorlador.kuaixiushifu.model.BindModel
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast

/**
 * description  :绑定支付宝
 */
class BindAliPayFragment() : BaseFragment<FragmentBindAlipayBinding, BindViewModel>() {


    private val bindModel: BindModel? get() = getParam(0)

    /**
     * Android needs the no-argument primary constructor to re-create a fragment, so this secondary
     * constructor is only the way the activity passes the model in.
     */
    constructor(data: BindModel) : this() {
        setParams(data)
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        // A bound account locks the field and hides the save button. A null or empty alipay value
        // leaves the form editable.
        bindModel?.alipay?.let {
            if (it.isNotEmpty()) {
                viewBinding.etAccount.setText(it)
                viewBinding.etAccount.isEnabled = false
                viewBinding.tvSave.visibility = View.GONE
            }
        }
    }

    override fun observeLiveData() {
    }


    /**
     * This only replaces the text. Unlike initEventAndData it neither disables the field nor hides
     * the save button.
     */
    fun setBindInfo(data: BindModel) {
        viewBinding.etAccount.setText(data.alipay ?: "")
    }

    override fun onViewClick() {
        viewBinding.tvSave.clickNoRepeat {
            // Trimming means input made only of spaces counts as empty and gets the prompt toast.
            // Input of "  12345  " is sent as "12345".
            val account = viewBinding.etAccount.text.toString().trim()
            if (TextUtils.isEmpty(account)) {
                val message = "请输入支付宝账号"
                if (message.isNotEmpty()) {
                    val context = App.context
                    // only show the toast while the app is not in the background
                    var isBackground = false
                    // If runningAppProcesses is null or the lookup throws, the exception is
                    // swallowed and isBackground stays false, so the toast still shows. The same
                    // happens when no entry matches the package name.
                    try {
                        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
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
                            // Cancelling the shared toast first replaces a message still on screen
                            // instead of queueing behind it.
                            toast?.cancel()
                            toast = Toast.makeText(App.context, message, Toast.LENGTH_SHORT)
                            toast?.setGravity(Gravity.CENTER, 0, 0)
                            toast?.show()
                        } catch (e: Exception) {
                        }
                    }
                }
            } else {
                viewModel.bindAliPay(account)
            }

        }
    }
}
