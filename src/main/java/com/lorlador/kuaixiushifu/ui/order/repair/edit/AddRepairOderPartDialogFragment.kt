/*
 * Dialog for adding one part to a repair order: the user enters a repair price and a quantity,
 * then confirms. The data comes in through the three-argument constructor. If the no-arg
 * constructor was used, partModel stays null and initEventAndData closes the dialog at once. The
 * plus and minus buttons change count and switch the minus icon between its enabled and disabled
 * images. Confirm checks the price text and then calls addPart, which passes everything to the
 * view model's addOrderPart.
 */
package com.lorlador.kuaixiushifu.ui.order.repair.edit

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseDialogFragment
import com.lorlador.kuaixiushifu.databinding.DlAddRepairOrderPartBinding
import com.lorlador.kuaixiushifu.model.PartModel
import com.lorlador.kuaixiushifu.model.PartSeriesModel
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast

/**
 * 添加配件
 */
class AddRepairOderPartDialogFragment() : BaseDialogFragment<DlAddRepairOrderPartBinding, EditRepairOrderPartsViewModel>() {

    private var orderId: String = ""

    private var seriesModel: PartSeriesModel? = null

    private var partModel: PartModel? = null

    /**
     * Quantity to add; it starts at 1 and never goes below 1.
     */
    private var count = 1

    constructor(orderId: String, seriesModel: PartSeriesModel, data: PartModel) : this() {
        this.orderId = orderId
        this.seriesModel = seriesModel
        this.partModel = data
    }

    override fun setWindow(window: Window) {
        // Width is 280dp converted to pixels, and the +0.5 rounds to the nearest pixel: at density
        // 3.0, 280 × 3 + 0.5 = 840.5, which becomes 840.
        setWindowParam(window,(App.context.resources.displayMetrics.density * 280F + 0.5F).toInt(),ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.CENTER,0.4F,true)
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {

        // Without a part there is nothing to show or submit, so the dialog closes before any
        // binding uses partModel!!.
        if (partModel == null) {
            dismiss()
            return
        }

        if (count < 1) {
            count = 1
        }

        viewBinding.apply {

            etRepairPrice.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }

            // At count 1 the minus icon shows its disabled image, matching the clamp in the minus
            // click handler.
            ivCountDelete.setImageResource(if (count > 1) R.mipmap.part_count_delete else R.mipmap.part_count_delete_unable)
            tvName.text = partModel!!.name
            tvReferencePrice.text = "${partModel!!.minPrice}-${partModel!!.maxPrice}"

        }

    }

    override fun onViewClick() {

        viewBinding.apply {

            ivClose.clickNoRepeat {
                dismiss()
            }
            ivCountAdd.clickNoRepeat {
                count++
                tvCount.text = count.toString()
                ivCountDelete.setImageResource(R.mipmap.part_count_delete)
            }
            ivCountDelete.clickNoRepeat {
                // Count is clamped at 1, so repeated taps on minus leave it at 1.
                if (count <= 1) count = 1 else count--
                tvCount.text = count.toString()
                if (count == 1) {
                    ivCountDelete.setImageResource(R.mipmap.part_count_delete_unable)
                }
            }
            tvConfirm.clickNoRepeat {
                val price = etRepairPrice.text.toString().trim()
                if (price.isEmpty()) {
                    showToast("\u8bf7\u8f93\u5165\u7ef4\u4fee\u4ef7")
                    return@clickNoRepeat
                }
                val isValid = try {
                    price.toDouble() > 0.0
                } catch (e: Exception) {
                    false
                }
                if (isValid) {
                    addPart(price)
                } else {
                    showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u7ef4\u4fee\u4ef7")
                }
            }
        }

    }

    /**
     * 应用不在后台时居中显示提示
     */
    private fun showToast(message: String) {
        if (message.isEmpty()) return
        val context = App.context
        var isBackground = false
        // Any failure while checking the process, including a missing process list, leaves
        // isBackground false, so the message is still shown.
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (info in activityManager.runningAppProcesses) {
                if (info.processName == context.packageName) {
                    // Only the exact foreground importance counts as foreground. Visible or
                    // service importance suppresses the message.
                    isBackground = info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    break
                }
            }
        } catch (e: Exception) {
        }
        if (!isBackground) {
            try {
                // Cancelling the toast held in the imported toast variable first stops messages
                // from stacking when the user taps confirm repeatedly.
                toast?.cancel()
                toast = Toast.makeText(App.context, message, Toast.LENGTH_SHORT)
                toast?.setGravity(Gravity.CENTER, 0, 0)
                toast?.show()
            } catch (e: Exception) {
            }
        }
    }

    private fun addPart(price: String) {

        // Both models are checked again so the !! below cannot throw.
        if (seriesModel != null && partModel != null) {
            // The trailing lambda given to addOrderPart closes this dialog.
            viewModel.addOrderPart(price,count,orderId,seriesModel!!,partModel!!) {
                dismiss()
            }
        }

    }

    override fun observeLiveData() {}
}
