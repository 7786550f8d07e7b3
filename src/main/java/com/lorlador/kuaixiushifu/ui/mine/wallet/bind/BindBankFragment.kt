/*
 * Collects a bank name, picked from a list the view model loads, and a card number, then asks
 * BindViewModel to bind them. If the BindModel already has a card, the form is shown read-only
 * instead. bankList is filled only by the bindListLiveData observer. Tapping the bank name field
 * either starts that load or opens the picker. Every emission of the list opens the picker by
 * itself, so the first tap shows the picker once the names arrive. BindPayActivity can refresh the
 * displayed fields through setBindInfo.
 */
package com.lorlador.kuaixiushifu.ui.mine.wallet.bind

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseFragment
import com.lorlador.kuaixiushifu.databinding.FragmentBindBankBinding
import com.lorlador.kuaixiushifu.model.BindModel
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast

/**
 * description  : 银行卡信息
 */
class BindBankFragment(data: BindModel? = null) : BaseFragment<FragmentBindBankBinding, BindViewModel>() {

    /**
     * The model may be null here, and then bindModel is null and initEventAndData leaves every
     * field editable.
     */
    init { setParams(data) }
    private val bindModel: BindModel? get() = getParam(0)

    /**
     * This is the cached bank names. While it is empty, a tap on the bank name field asks the view
     * model to load them instead of opening the picker.
     */
    private var bankList: MutableList<String> = ArrayList()
    override fun initEventAndData(savedInstanceState: Bundle?) {
        // Only a non-empty bankCard switches to read-only mode. In that mode the name and bank
        // name are filled in, both inputs are disabled and the save button is hidden.
        bindModel?.let { bindModel ->
            bindModel.bankCard?.let {
                if (it.isNotEmpty()) {
                    viewBinding.tvName.text = bindModel.realName ?: ""
                    viewBinding.tvBankName.text = bindModel.bankName ?: ""
                    viewBinding.etBankNumber.setText(it)
                    viewBinding.tvBankName.isEnabled = false
                    viewBinding.etBankNumber.isEnabled = false
                    viewBinding.tvSave.visibility = View.GONE
                }
            }
        }
    }

    override fun observeLiveData() {
        // Each emission clears the cache and rebuilds it, so old names never mix with new ones. A
        // null list is treated like an empty one.
        viewModel.bindListLiveData.observe(this) { banks ->
            bankList.clear()
            banks?.forEach {
                bankList.add(it.bankName)
            }
            // Example: if the server returns no banks, bankList stays empty, the "no bank names"
            // toast shows and no picker opens.
            if (bankList.isEmpty()) {
                val message = "未获取到银行名称信息"
                if (message.isNotEmpty()) {
                    val context = App.context
                    // only show the toast while the app is not in the background
                    var isBackground = false
                    // If runningAppProcesses is null, iterating it throws. The catch then keeps
                    // isBackground false and the toast is shown.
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
                            // The shared toast is cancelled before the new one is created, so
                            // quick repeated messages replace each other.
                            toast?.cancel()
                            toast = Toast.makeText(App.context, message, Toast.LENGTH_SHORT)
                            toast?.setGravity(Gravity.CENTER, 0, 0)
                            toast?.show()
                        } catch (e: Exception) {
                        }
                    }
                }
            } else {
                showSelectBankName()
            }
        }
    }


    /**
     * 设置绑定信息
     */
    fun setBindInfo(data: BindModel) {
        // Null fields become empty text. This does not disable inputs or hide save, even when a
        // card is present.
        viewBinding.tvName.text = data.realName ?: ""
        viewBinding.tvBankName.text = data.bankName ?: ""
        viewBinding.etBankNumber.setText(data.bankCard ?: "")
    }

    override fun onViewClick() {
        viewBinding.apply {
            // The clicked view is handed to getBankList. The picker then opens from the observer
            // once the list arrives.
            tvBankName.clickNoRepeat {
                if (bankList.isEmpty()) {
                    viewModel.getBankList(it)
                } else {
                    showSelectBankName()
                }
            }
            tvSave.clickNoRepeat {
                // Validation runs in order, bank name first and then card number. Only the first
                // missing value is reported.
                val bankName = tvBankName.text.toString().trim()
                if (bankName.isEmpty()) {
                    val message = "请选择银行名称"
                    if (message.isNotEmpty()) {
                        val context = App.context
                        // only show the toast while the app is not in the background
                        var isBackground = false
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
                                toast?.cancel()
                                toast = Toast.makeText(App.context, message, Toast.LENGTH_SHORT)
                                toast?.setGravity(Gravity.CENTER, 0, 0)
                                toast?.show()
                            } catch (e: Exception) {
                            }
                        }
                    }
                } else {
                    // Example: bank name "X" with a card field of only spaces gives an empty
                    // bankNumber, so the card-number prompt shows and nothing is sent.
                    val bankNumber = etBankNumber.text.toString().trim()
                    if (bankNumber.isEmpty()) {
                        val message = "请填写银行卡号"
                        if (message.isNotEmpty()) {
                            val context = App.context
                            // only show the toast while the app is not in the background
                            var isBackground = false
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
                                    toast?.cancel()
                                    toast = Toast.makeText(App.context, message, Toast.LENGTH_SHORT)
                                    toast?.setGravity(Gravity.CENTER, 0, 0)
                                    toast?.show()
                                } catch (e: Exception) {
                                }
                            }
                        }
                    } else {
                        // Both values reach the view model trimmed and non-empty.
                        viewModel.bindBankCard(bankName, bankNumber)
                    }
                }
            }
        }
    }


    /**
     * 显示选择银行名称
     */
    private fun showSelectBankName() {
        // If the fragment is not attached to an activity there is nothing to host the dialog, so
        // the method returns without showing anything.
        val mActivity = activity ?: return
        val picker = OptionPicker(mActivity)
        picker.setTitle("请选择")
        picker.setData(bankList)
        // The current field text is passed as the default, so reopening the picker starts at the
        // last chosen bank.
        picker.setDefaultValue(viewBinding.tvBankName.text.toString())
        // The chosen item's toString becomes the field text. That text is what the save click
        // later reads as bankName.
        picker.setOnOptionPickedListener { _, item -> viewBinding.tvBankName.text = item.toString() }
        picker.show()
    }
}
