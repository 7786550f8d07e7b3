/*
 * Shows the service cart as a list with its count and total, lets the user edit the price, and
 * submits it to create a service order. Setup attaches the adapter and asks the view model for the
 * cart, and each result comes back through a LiveData observer. Cart loads and cart updates both
 * refresh the count and price field, while deletes go from the adapter to the view model and
 * return as a row to remove. On success the screen opens the QR code screen and closes itself, and
 * it also closes when an accessory order creation event is posted.
 */
package com.lorlador.kuaixiushifu.ui.order.create

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.databinding.ActConfirmServiceOrderBinding
import com.lorlador.kuaixiushifu.model.AccessoryOrderCreateSuccessEvent
import com.lorlador.kuaixiushifu.model.accessory.AccessoryModel
import com.lorlador.kuaixiushifu.util.NumberUtil
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.util.decoration.VerticalCenterSpaceDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 确认服务单
 */
class ConfirmServiceOrderActivity :
    BaseActivity<ActConfirmServiceOrderBinding, ServiceOrderViewModel>() {

    /**
     * Delete taps only forward the item to updateServiceCards with 1; the row leaves the list
     * later, when deleteServiceDataLiveData emits it.
     */
    private val mAdapter by lazy {
        ConfirmServiceOrderAdapter(object : ConfirmServiceOrderAdapter.OnConfirmCreateOrderListener {
            override fun onServiceDelete(data: AccessoryModel) {
                viewModel.updateServiceCards(data, 1)
            }
        })
    }

    /**
     * Cached by setServiceCountAndPrice; a count of 0 blocks submission in onViewClick.
     */
    private var serviceCount = 0
    private var serviceMoney = 0.00

    override fun initEventAndData(savedInstanceState: Bundle?) {
        viewBinding.recyclerView.run {
            this.layoutManager = LinearLayoutManager(context)
            this.addItemDecoration(VerticalCenterSpaceDecoration(15F, 0F, 0F))
            this.adapter = mAdapter
        }

        // The result arrives through serviceCartLiveData, which fills the count, price and list.
        viewModel.getServiceCarts()
    }

    /**
     * Both the full cart load and each cart update pass through here, so any price the user typed
     * is replaced by the cart total whenever the cart changes.
     */
    private fun setServiceCountAndPrice(count: Int, money: Double) {
        serviceCount = count
        serviceMoney = money
        viewBinding.tvServiceCount.text = "服务：${count}个"
        viewBinding.etPrice.setText(NumberUtil.twoDigits(money))
    }

    /**
     * Shows a centered toast unless the app process is known to be in the background.
     */
    private fun showToast(message: String) {
        if (message.isEmpty()) return
        val context = App.context
        // Counts as background only when this package's process is found with an importance other
        // than foreground; if it is not found or the lookup throws, the toast is still shown.
        val isBackground = try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processInfo = activityManager.runningAppProcesses
                .firstOrNull { it.processName == context.packageName }
            processInfo != null &&
                processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } catch (e: Exception) {
            false
        }
        if (!isBackground) {
            try {
                // Cancelling the shared previous toast makes repeated taps replace the message
                // instead of queueing several.
                toast?.cancel()
                toast = Toast.makeText(App.context, message, Toast.LENGTH_SHORT)
                toast?.setGravity(Gravity.CENTER, 0, 0)
                toast?.show()
            } catch (e: Exception) {
            }
        }
    }

    override fun onViewClick() {
        viewBinding.tvCreateCode.clickNoRepeat {
            val price = viewBinding.etPrice.text.toString().trim()
            // Checks run in order: empty cart, then blank price, then unparsable price. For
            // example, 2 services and "12.5" lead to createOrder(12.5).
            when {
                serviceCount == 0 -> showToast("请添加服务")
                price.isEmpty() -> showToast("请输入金额")
                else -> {
                    // Text that fails to parse blocks submission with the same prompt as an empty price.
                    val priceValue = try {
                        price.toDouble()
                    } catch (e: Exception) {
                        showToast("请输入金额")
                        return@clickNoRepeat
                    }
                    viewModel.createOrder(priceValue)
                }
            }
        }
    }

    override fun observeLiveData() {
        //获取服务购物车列表成功后回调
        viewModel.serviceCartLiveData.observe(this) {
            it?.run {
                // The fee total goes into the editable price field as the default amount.
                setServiceCountAndPrice(this.totalCount, this.totalfee)
                mAdapter.setData(this.data)
            }
        }
        //购物车更新成功通知
        viewModel.updateServiceResultLiveData.observe(this) {
            it?.run {
                // Only the totals change here; the list itself is changed through
                // deleteServiceDataLiveData.
                setServiceCountAndPrice(this.totalCount, this.totalfee)
            }
        }
        //删除服务成功通知
        viewModel.deleteServiceDataLiveData.observe(this) {
            mAdapter.remove(it)
        }
        //服务单创建成功通知
        viewModel.serviceOrderCreateSuccessLiveData.observe(this) {
            //跳转二维码界面
            val intent = Intent(this, ServiceOrderQRCodeActivity::class.java)
            // The order's sign is passed as the "url" extra, and finish keeps Back from returning
            // to this confirmed cart.
            intent.putExtra("url", it?.sign)
            startActivity(intent)
            //退出当前界面
            finish()
        }
    }

    override fun registerEventBus(): Boolean = true

    /**
     * Runs on the main thread, so finishing here is done on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccessoryOrderCreateSuccessEvent) {
        //退出当前界面
        finish()
    }

    override fun initImmersionBar() {
        // Resize mode keeps the layout adjusting above the soft keyboard, and the keyboard starts
        // hidden.
        ImmersionBar.with(this)
            .statusBarColor(R.color.theme)
            .keyboardEnable(
                true,
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )
            .init()
    }
}
