/*
 * Shows a bottom dialog that opens an order's location in one of two external map apps or in
 * NaviActivity. The secondary constructor supplies the order and the two availability flags.
 * setWindow dismisses the dialog when there is no order or neither app is available, and otherwise
 * sizes the window from the flags. initEventAndData hides the rows of missing apps, and
 * onViewClick wires each row. Each external launch sends an ACTION_VIEW intent, restricted to one
 * package, with a custom-scheme URI holding the order's coordinates; a failed launch shows a
 * centred toast.
 */
package com.lorlador.kuaixiushifu.ui.navi

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseDialogFragment
import com.lorlador.kuaixiushifu.base.NoViewModel
import com.lorlador.kuaixiushifu.databinding.DlSelectNavBinding
import com.lorlador.kuaixiushifu.model.OrderModel
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast

/**
 * 选择地图类型-Dialog
 */
class NaviSelecltDialogFragment() : BaseDialogFragment<DlSelectNavBinding, NoViewModel>() {

    /**
     * The no-argument constructor leaves both flags true but orderModel null, which setWindow
     * treats as nothing to show.
     */
    var hasGaoDe = true//是否有高德地图
    var hasBaidu = true//是否有百度地图
    var orderModel: OrderModel? = null

    constructor(
        data: OrderModel, hasGaoDe: Boolean, hasBaidu: Boolean

    ) : this() {
        this.hasGaoDe = hasGaoDe
        this.hasBaidu = hasBaidu
        orderModel = data
    }

    override fun setWindow(window: Window) {
        // With no order, or with neither app available, there is nothing to offer, so the dialog
        // closes before any sizing.
        if (orderModel == null || (!hasGaoDe && !hasBaidu)) {
            dismiss()
            return
        }
        // Each row height is converted from dp and rounded to nearest. At density 3.0, both apps
        // give 227 * 3 + 0.5 = 681.5, so 681 px; one app gives 519 px. The extra 55 dp adds 165
        // px, for totals of 846 or 684.
        var navHeight = if (hasGaoDe && hasBaidu) {
            (App.context.resources.displayMetrics.density * 227f + 0.5f).toInt()
        } else if (hasGaoDe || hasBaidu) {
            (App.context.resources.displayMetrics.density * 173f + 0.5f).toInt()
        } else {
            (App.context.resources.displayMetrics.density * 227f + 0.5f).toInt()
        }
        navHeight += (App.context.resources.displayMetrics.density * 55f + 0.5f).toInt()
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        // The window spans the full width and is anchored to the bottom of the screen.
        setWindowParam(
            window, width, navHeight, Gravity.BOTTOM, 0.5f,
            true
        )
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        if (!hasGaoDe) {
            viewBinding.tvNavGao.visibility = View.GONE
        }
        if (!hasBaidu) {
            viewBinding.tvNavBaidu.visibility = View.GONE
        }
    }

    /**
     * Choosing in-app navigation starts NaviActivity with the order's coordinates and leaves this
     * dialog open.
     */
    override fun onViewClick() {
        viewBinding.tvNavGao.clickNoRepeat {
            openGaoDe()
        }
        viewBinding.tvNavBaidu.clickNoRepeat {
            openBaidu()
        }
        viewBinding.tvNavSelf.clickNoRepeat {
            context?.let {
                NaviActivity.start(it, orderModel!!.lat, orderModel!!.lng)
            }
        }
        viewBinding.tvCancel.clickNoRepeat {
            dismiss()
        }
    }

    override fun observeLiveData() {

    }

    /**
     * 打开高德地图
     */
    private fun openGaoDe() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Limiting the intent to one package makes startActivity throw when that app is
            // absent; the catch below turns this into the install prompt.
            intent.setPackage("com.autonavi.minimap")
            // The coordinates are inserted in Kotlin's default Double string form.
            intent.data = Uri.parse(
                "androidamap://viewReGeo?" +
                        "sourceApplication=com.lorlador.kuaixiushifu" +
                        "&lat=${orderModel!!.lat}" +
                        "&lon=${orderModel!!.lng}" +
                        "&dev=0"
            )
            startActivity(intent)
        } catch (e: Exception) {
            showToast("请安装高德地图")
        }
    }

    /**
     * 打开百度地图
     */
    private fun openBaidu() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.setPackage("com.baidu.BaiduMap")
            // The same coordinates are sent here, labelled with coord_type gcj02.
            intent.data = Uri.parse(
                "baidumap://map/geocoder?location=${orderModel!!.lat},${orderModel!!.lng}" +
                        "&src=andr.baidu.openAPIdemo" +
                        "&coord_type=gcj02"
            )
            startActivity(intent)
        } catch (e: Exception) {
            showToast("请安装百度地图")
        }
    }

    /**
     * 应用不在后台时弹出居中提示
     */
    private fun showToast(msg: String) {
        // Uses the same rule as NaviActivity's showToast: it is suppressed only when this process
        // is found and reported as not in the foreground.
        val appContext = App.context
        var isBackground = false
        try {
            val activityManager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (processInfo in activityManager.runningAppProcesses) {
                if (processInfo.processName == appContext.packageName) {
                    isBackground =
                        processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    break
                }
            }
        } catch (e: Exception) {
        }
        if (!isBackground) {
            try {
                // Cancelling the shared toast first keeps repeated failures from stacking
                // messages.
                toast?.cancel()
                toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
                toast?.setGravity(Gravity.CENTER, 0, 0)
                toast?.show()
            } catch (e: Exception) {
            }
        }
    }

}
