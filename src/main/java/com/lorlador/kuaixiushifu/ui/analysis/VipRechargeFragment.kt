/*
 * Sells a VIP membership. It loads the fee, shows the price and a per-day figure, and lets the
 * user pick wallet, WeChat or Alipay and agree to the policy before paying. Paying asks the view
 * model to create an order. The wallet succeeds at once, Alipay runs its SDK off the main thread,
 * and WeChat's request goes to the WeChat SDK with the outcome arriving as a WxPayEvent. Each
 * success sets rechargeSuccess and shows a dialog whose button finishes the activity, and a later
 * onDestroyView posts the success events.
 */
package com.lorlador.kuaixiushifu.ui.analysis

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseFragment
import com.lorlador.kuaixiushifu.databinding.FragmentVipChargeBinding
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.model.PayResult
import com.lorlador.kuaixiushifu.model.UpdateMineEvent
import com.lorlador.kuaixiushifu.model.VipPaySuccessEvent
import com.lorlador.kuaixiushifu.model.WxPayEvent
import com.lorlador.kuaixiushifu.ui.webview.WebViewActivity
import com.lorlador.kuaixiushifu.util.GsonUtil
import com.lorlador.kuaixiushifu.util.LogUtil
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.dialog.CommonDialog
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.math.RoundingMode
import java.text.DecimalFormat

class VipRechargeFragment : BaseFragment<FragmentVipChargeBinding,VipRechargeViewModel>() {
    /**
     * Toggled by the check icon; pay() refuses to start an order until it is true.
     */
    private var isAgreeProtocol = false

    override fun initEventAndData(savedInstanceState: Bundle?) {

        viewModel.getVipFee {
            // A zero or negative fee closes the screen instead of showing a price.
            if (it <= 0){
                activity?.finish()
            }else{
                var money = "$it"
                // Trims trailing zeros and then a dangling point, so 199.50 shows as 199.5 and
                // 199.0 as 199. The apply call stores the trimmed text back into money, which
                // makes the same trim on the next line a no-op.
                viewBinding.tvMoney.text = if (money.indexOf(".") > 0) money.replace("0+?$".toRegex(), "").replace("[.]$".toRegex(), "").apply { money = this } else money
                viewBinding.tvPay.text = "确认支付￥${if (money.indexOf(".") > 0) money.replace("0+?$".toRegex(), "").replace("[.]$".toRegex(), "").apply { money = this } else money}"
                // Divides the fee by 365 and truncates to one decimal; a fee of 199.0 gives
                // 0.545…, shown as 0.5.
                viewBinding.tvAverageDayMoney.text = "平均每天${DecimalFormat("0.0").apply { roundingMode = RoundingMode.DOWN }.format(it / 365)}元"
            }
        }
    }

    override fun observeLiveData() {
    }

    override fun onViewClick() {
        viewBinding.llWallet.setOnClickListener {
            changePayType(3)
        }
        viewBinding.llWechat.setOnClickListener {
            changePayType(2)
        }
        viewBinding.llAlipay.setOnClickListener {
            changePayType(1)
        }
        viewBinding.tvPay.clickNoRepeat {
            pay()
        }
        viewBinding.ivCheck.setOnClickListener {
            isAgreeProtocol = !isAgreeProtocol
            viewBinding.ivCheck.setImageResource(if (isAgreeProtocol) R.mipmap.login_checked else R.mipmap.login_check)
        }
        viewBinding.tvProtocol.clickNoRepeat{
            WebViewActivity.start(context,HttpUrl.WEB_VIP_POLICY)
        }
    }

    /**
     * 1-支付宝 2-微信 3-钱包
     */
    private var payType = 3
    private fun changePayType(type:Int) {
        // Ignores taps on the current choice. Otherwise it resets every check icon before marking
        // the chosen one, and any type other than 2 or 3 marks Alipay.
        if (payType == type) return
        payType = type
        viewBinding.ivWalletCheck.setImageResource(R.mipmap.check_2)
        viewBinding.ivWechatCheck.setImageResource(R.mipmap.check_2)
        viewBinding.ivAlipayCheck.setImageResource(R.mipmap.check_2)
        when(payType){
            3 -> {
                viewBinding.ivWalletCheck.setImageResource(R.mipmap.checked_2)
            }
            2 -> {
                viewBinding.ivWechatCheck.setImageResource(R.mipmap.checked_2)
            }
            else -> {
                viewBinding.ivAlipayCheck.setImageResource(R.mipmap.checked_2)
            }
        }
    }


    /**
     * Returns true because onEvent below relies on receiving WxPayEvent through EventBus.
     */
    override fun registerEventBus(): Boolean {
        return true
    }

    private fun pay() {
        // Without agreement it only shows a centered prompt and creates no order.
        if (!isAgreeProtocol){
            if ("需勾选同意协议选项".isNotEmpty()){
                // The toast is only shown while the app is not in the background
                var isBackgroundApp = false
                val context = App.context
                // Looks up this app's process and treats any importance other than foreground as
                // background; if the lookup fails, the toast is still attempted.
                try {
                    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val info = manager.runningAppProcesses.firstOrNull {
                        it.processName == context.packageName
                    }
                    if (info != null) {
                        isBackgroundApp = info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    }
                } catch (e: Exception) { }
                if (!isBackgroundApp) {
                    try {
                        // Cancels any toast still showing so repeated taps do not stack messages.
                        toast?.cancel()
                        toast = Toast.makeText(App.context, "需勾选同意协议选项", Toast.LENGTH_SHORT)
                        toast?.setGravity(Gravity.CENTER,0,0)
                        toast?.show()
                    } catch (e: Exception) { }
                }
            }
            return
        }
        // The button stays disabled while the order request is pending and is re-enabled in both
        // the success and failure callbacks.
        viewBinding.tvPay.isEnabled = false
        viewModel.createOrder(payType,{
            viewBinding.tvPay.isEnabled = true
            // The success payload is used by type: the wallet needs no further step, Alipay takes
            // it as its order string, and WeChat gets it serialized to JSON.
            if (payType == 3) {
                showPayResultDialog("支付成功", true)
                rechargeSuccess = true
            } else if (payType == 1) aliPay(it as String)
            else wxPay(GsonUtil.toJson(it))
        },{
            viewBinding.tvPay.isEnabled = true
        })
    }

    /**
     * 支付宝支付
     */
    private fun aliPay(order: String) {
        lifecycleScope.launch {
            // payV2 blocks until the Alipay flow ends, so it runs on the IO dispatcher, and the
            // result is handled back in the launching scope.
            val result = withContext(Dispatchers.IO) {
                PayTask(activity).payV2(order, true)
            }
            val payResult = PayResult(result)
            LogUtil.show("会员缴费", " 支付宝支付结果：$result")
            // Only status 9000 counts as success; any other status is shown with its memo and
            // leaves rechargeSuccess false.
            when (payResult.resultStatus) {
                "9000" -> {
                    rechargeSuccess = true
                    showPayResultDialog("支付成功",true)
                }
                else -> {
                    showPayResultDialog("支付失败-${payResult.resultStatus}: ${payResult.memo}", false)
                }
            }
        }
    }

    /**
     * 微信支付
     */
    private fun wxPay(payJson: String) {
        try {
            // optString gives an empty string for a missing key, so absent fields do not throw; a
            // payload that is not JSON throws and is only printed.
            val obj = JSONObject(payJson)
            val appId:String = obj.optString("appid")
            val partnerId:String = obj.optString("partnerid")
            val prepayId:String = obj.optString("prepayid")
            val nonceStr:String = obj.optString("noncestr")
            val timestamp:String = obj.optString("timestamp")
            val packageValue:String = obj.optString("package")
            val sign:String = obj.optString("sign")
            val api = WXAPIFactory.createWXAPI(context, appId)
            api.registerApp(appId)
            val request = PayReq()
            request.appId = appId
            request.partnerId = partnerId
            request.prepayId = prepayId
            request.nonceStr = nonceStr
            request.timeStamp = timestamp
            request.packageValue = packageValue
            request.sign = sign
            // The outcome is not read here; it is handled when a WxPayEvent reaches onEvent.
            api.sendReq(request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WxPayEvent) {
        if (event.success){
            rechargeSuccess = true
            showPayResultDialog("支付成功", true)
        }else{
            showPayResultDialog("支付失败", false)
        }
    }

    private fun showPayResultDialog(message:String,success:Boolean){
        // Skips the dialog when there is no activity or it is finishing, since a payment result
        // can arrive after the user has left.
        if (activity == null || activity?.isFinishing == true)return
        val context = context?:return
        // The dialog can only be closed with its button, and on success that button finishes the
        // activity.
        CommonDialog.Builder(context)
            .setCancelable(false)
            .setMessage(message)
            .setOk("确定",object : CommonDialog.OnClickListener{
                override fun onClick(dialog: CommonDialog) {
                    dialog.cancel()
                    if (success){
                        activity?.finish()
                    }
                }
            })
            .create().show()
    }

    /**
     * Set only on a successful payment, so the success events are posted only when the view is
     * torn down after one.
     */
    private var rechargeSuccess = false
    override fun onDestroyView() {
        super.onDestroyView()
        if (rechargeSuccess){
            EventBus.getDefault().post(VipPaySuccessEvent())
            EventBus.getDefault().post(UpdateMineEvent())
        }
    }
}
