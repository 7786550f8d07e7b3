/*
 * Runs the checkout screen for accessory purchases, either for a new cart passed in as an amount
 * and a parts list, or for an existing order identified by its id. Startup fills the part list and
 * amount, then asks the view model for the default address or the order detail, plus the account
 * balance. LiveData observers write those answers back into the screen fields. The balance and the
 * amount together decide the pay type, and the pay button creates or pays the order. A result
 * screen is opened from the balance result, the Alipay task result or a WeChat event received over
 * EventBus.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.databinding.ActAccessoryPayBinding
import com.lorlador.kuaixiushifu.model.AddressModel
import com.lorlador.kuaixiushifu.model.PayResult
import com.lorlador.kuaixiushifu.model.WxPayEvent
import com.lorlador.kuaixiushifu.model.accessory.AccessoryModel
import com.lorlador.kuaixiushifu.ui.address.AddressManageActivity
import com.lorlador.kuaixiushifu.util.GsonUtil
import com.lorlador.kuaixiushifu.util.LogUtil
import com.lorlador.kuaixiushifu.util.NumberUtil
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.alipay.sdk.app.PayTask
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.Serializable

class AccessoryPayActivity : BaseActivity<ActAccessoryPayBinding, AccessoryViewModel>() {
    private val TAG = "AccessoryPay支付"
    private var needPayAmount: Double = 0.0
    /**
     * 1 selects Alipay, 2 selects WeChat, and 3 is what the code picks when the balance covers the
     * amount. 3 is also the start value, so no third-party option counts as chosen until the user
     * taps one.
     */
    private var payType = 3
    private var accountAmount: Double = 0.0
    /**
     * Stays 0 until a saved address with a non-zero id arrives, and this value is what createOrder
     * receives.
     */
    private var addressId: Long = 0
    private val mAdapter by lazy {
        AccessoryPartAdapter()
    }
    /**
     * The orderId extra decides the mode. Without it the cart comes from the money and list
     * extras. With it the order detail is loaded and the address arrow is hidden, because the
     * address row ignores taps once an order exists.
     */
    override fun initEventAndData(savedInstanceState: Bundle?) {
        if (intent.hasExtra("orderId")) {
            orderId = intent.getStringExtra("orderId").toString()
        }
        viewBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        if (orderId.isEmpty()) {
            val list = intent.getSerializableExtra("list")
            // A new purchase cannot go on without the parts list, so the screen closes at once.
            if (list == null) {
                finish()
                return
            }
            setMoneyAndAccessory(
                intent.getDoubleExtra("money", 0.0),
                list as List<AccessoryModel>
            )
            viewModel.getDefaultAddress()
        } else {
            viewBinding.ivAddressTri.visibility = View.INVISIBLE
            viewModel.getAccessoryOrderDetail(orderId)
        }
        // Shows a zero balance until getAmount answers through amountLiveData.
        setAmount("0")
        viewModel.getAmount()
    }

    /**
     * A null address or one with id 0 shows the add-address prompt and leaves addressId unchanged,
     * so an earlier selection is still the one sent.
     */
    private fun setAddress(address: AddressModel?) {
        if (address == null || address.id == 0L) {
            viewBinding.tvAddAddress.visibility = View.VISIBLE
            viewBinding.llAddress.visibility = View.GONE
        } else {
            addressId = address.id
            viewBinding.tvAddAddress.visibility = View.GONE
            viewBinding.llAddress.visibility = View.VISIBLE
            setAddressInfo(address)
        }
    }

    private fun setAddressInfo(address: AddressModel) {
        viewBinding.tvAddressDetail.text = "姓名：${address.linkName ?: ""}\n" +
                "手机：${address.phone ?: ""}\n" +
                "地址：${address.addressInfo ?: ""}"
    }

    /**
     * Runs changeStyleType after storing the amount because the balance may already be known; for
     * example, balance 50 and amount 30 force pay type 3.
     */
    private fun setMoneyAndAccessory(money: Double, list: List<AccessoryModel>) {
        needPayAmount = money
        changeStyleType()
        viewBinding.tvMoney.text = NumberUtil.twoDigits(money)
        mAdapter.setData(list)
    }

    /**
     * A null or unparseable amount counts as 0.0 in the comparison, while the label still shows
     * the raw text.
     */
    private fun setAmount(amount: String?) {
        accountAmount = try {
            amount?.toDouble() ?: 0.0
        } catch (e: Exception) {
            0.0
        }
        changeStyleType()
        viewBinding.tvBalance.text = "余额：￥$amount"
    }

    override fun onViewClick() {
        viewBinding.tvAddAddress.clickNoRepeat {
            val intent = Intent(context, AddressManageActivity::class.java).apply {
                putExtra("isSelect", true)
            }
            // Request code 100 is the one onActivityResult accepts for a chosen address.
            startActivityForResult(intent, 100)
        }
        viewBinding.llAddress.clickNoRepeat {
            // Once an order exists its address is fixed, so taps on the row do nothing.
            if (TextUtils.isEmpty(orderId)) {
                val intent = Intent(context, AddressManageActivity::class.java).apply {
                    putExtra("isSelect", true)
                }
                startActivityForResult(intent, 100)
            }
        }
        viewBinding.llWechat.setOnClickListener {
            changePayType(2)
        }
        viewBinding.llAlipay.setOnClickListener {
            changePayType(1)
        }
        viewBinding.tvPay.clickNoRepeat { view ->
            if (orderId.isEmpty()) {
                if (payType == 3) {
                    if (accountAmount < needPayAmount) {
                        showCenterToast("请选择支付方式")
                        return@clickNoRepeat
                    }
                }
            } else if (payType == 3) {
                showCenterToast("请选择支付方式")
                return@clickNoRepeat
            }
            // The button stays disabled until payFailedLiveData or thirdPayParamLiveData turns it
            // back on, which blocks a second order or payment request in between.
            view.isEnabled = false
            if (TextUtils.isEmpty(orderId)) {
                viewModel.createOrder(payType, addressId)
            } else {
                viewModel.orderPay(payType, orderId, true)
            }
        }
    }

    // Shows a centered toast unless the app process is running in the background
    private fun showCenterToast(message: String) {
        if (message.isEmpty()) return
        val appContext = App.context
        var isBackground = false
        // Looks up the importance of this app's own process. If the lookup throws, isBackground
        // stays false and the toast is still shown.
        try {
            val activityManager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (process in activityManager.runningAppProcesses) {
                if (process.processName == appContext.packageName) {
                    isBackground = process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    break
                }
            }
        } catch (e: Exception) {
        }
        if (!isBackground) {
            try {
                // Cancelling the previous toast first makes a new message replace the old one
                // instead of queueing behind it.
                toast?.cancel()
                toast = Toast.makeText(App.context, message, Toast.LENGTH_SHORT)
                toast?.setGravity(Gravity.CENTER, 0, 0)
                toast?.show()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Called whenever the balance or the amount changes, because either may arrive first. It acts
     * only in purchase mode when the balance is at least the amount. It then selects type 3, dims
     * both third-party marks to half opacity and disables their rows; nothing in this method turns
     * them back on.
     */
    private fun changeStyleType() {
        if (accountAmount >= needPayAmount && orderId.isEmpty()) {
            payType = 3
            viewBinding.ivWechatCheck.alpha = 0.5f
            viewBinding.llWechat.isEnabled = false
            viewBinding.ivWechatCheck.setImageResource(R.mipmap.check)
            viewBinding.ivAliPayCheck.alpha = 0.5f
            viewBinding.llAlipay.isEnabled = false
            viewBinding.ivAliPayCheck.setImageResource(R.mipmap.check)
        }
    }

    /**
     * Returning true registers the screen with EventBus so onEvent receives WeChat pay results.
     */
    override fun registerEventBus(): Boolean {
        return true
    }

    override fun observeLiveData() {
        viewModel.run {
            defaultAddressLiveData.observe(this@AccessoryPayActivity) { address ->
                setAddress(address)
            }
            amountLiveData.observe(this@AccessoryPayActivity) { amount ->
                setAmount(amount)
            }
            // Hands the result object straight to the result screen and, unlike
            // toPayResultActivity, does not close this screen.
            walletPayResultLiveData.observe(this@AccessoryPayActivity) { result ->
                val intent = Intent(context, AccessoryPayResultActivity::class.java).apply {
                    putExtra("payResult", result)
                }
                startActivity(intent)
            }
            // In order mode, fills the address block and the amount from the loaded detail; a null
            // goods list is shown as empty.
            accessoryOrderModelLiveData.observe(this@AccessoryPayActivity) { model ->
                if (model != null) {
                    if (model.address == null) {
                        viewBinding.llAddress.visibility = View.GONE
                        viewBinding.tvAddAddress.visibility = View.VISIBLE
                    } else {
                        viewBinding.tvAddAddress.visibility = View.GONE
                        viewBinding.llAddress.visibility = View.VISIBLE
                        setAddressInfo(model.address!!)
                    }
                    setMoneyAndAccessory(model.pay_price, model.goods.orEmpty())
                }
            }
            // After createOrder reports an id, the screen switches to order mode. Later pay taps
            // call orderPay with this id, and the address row is locked.
            orderIdLiveData.observe(this@AccessoryPayActivity) { id ->
                orderId = id
                viewBinding.ivAddressTri.visibility = View.INVISIBLE
            }
            payFailedLiveData.observe(this@AccessoryPayActivity) {
                viewBinding.tvPay.isEnabled = true
            }
            walletPaySuccessLiveData.observe(this@AccessoryPayActivity) {
                toPayResultActivity(true)
            }
            // The pair holds the pay way as text and the pay parameters. A failure converting or
            // casting them is swallowed, and the button has already been re-enabled for another
            // try.
            thirdPayParamLiveData.observe(this@AccessoryPayActivity) { payInfo ->
                viewBinding.tvPay.isEnabled = true
                try {
                    val payParams = payInfo.second
                    if (payParams != null) {
                        val payWay = payInfo.first.toInt()
                        // Way 1 expects a ready order string for Alipay. Any other way is
                        // serialized to JSON and sent to WeChat, but only if the user picked
                        // option 2.
                        if (payWay == 1) {
                            aliPay(payParams as String)
                        } else {
                            if (payType == 2) {
                                wxPay(GsonUtil.toJson(payParams))
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Main-looper handler that delays finish() after the result screen opens.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Tapping the current type again does nothing; otherwise both marks are reset and only the
     * chosen one is checked.
     */
    private fun changePayType(type: Int) {
        if (payType == type) return
        payType = type
        viewBinding.ivWechatCheck.setImageResource(R.mipmap.check)
        viewBinding.ivAliPayCheck.setImageResource(R.mipmap.check)
        if (payType == 2) viewBinding.ivWechatCheck.setImageResource(R.mipmap.checked)
        else viewBinding.ivAliPayCheck.setImageResource(R.mipmap.checked)
    }

    /**
     * Accepts only an AddressModel returned for request 100 with RESULT_OK; anything else keeps
     * the current address.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val address = data?.getSerializableExtra("address")
            if (address is AddressModel)
                setAddress(address)
        }
    }

    private fun aliPay(order: String) {
        lifecycleScope.launch {
            // payV2 blocks until the Alipay flow ends, so it runs on the IO dispatcher. The result
            // is then handled back on the lifecycle scope's main thread.
            val payResult = withContext(Dispatchers.IO) {
                val payTask = PayTask(this@AccessoryPayActivity)
                val resultMap = payTask.payV2(order, true)
                resultMap
            }
            val payR = PayResult(payResult)
            // 支付结果码
            val resultStatus = payR.getResultStatus()
            LogUtil.show(TAG, " 支付宝支付结果：$payResult")
            // Only status "9000" counts as success; every other status opens the failure result.
            if ("9000" == resultStatus) {
                toPayResultActivity(true)
            } else {
                toPayResultActivity(false)
            }
        }
    }

    private fun wxPay(payJson: String) {
        try {
            // Copies the WeChat pay fields from the JSON into a PayReq. The payment outcome does
            // not come back here; it arrives later as a WxPayEvent handled by onEvent.
            val orderInfo = JSONObject(payJson)
            val appId: String = orderInfo.optString("appid")
            val partnerId: String = orderInfo.optString("partnerid")
            val prepayId: String = orderInfo.optString("prepayid")
            val nonceStr: String = orderInfo.optString("noncestr")
            val timeStamp: String = orderInfo.optString("timestamp")
            val packageValue: String = orderInfo.optString("package")
            val sign: String = orderInfo.optString("sign")
            // The API object is created and registered with the appId from this same payload
            // before the request is sent.
            val api: IWXAPI = WXAPIFactory.createWXAPI(context, appId)
            api.registerApp(appId)
            val req = PayReq()
            req.appId = appId
            req.partnerId = partnerId
            req.prepayId = prepayId
            req.nonceStr = nonceStr
            req.timeStamp = timeStamp
            req.packageValue = packageValue
            req.sign = sign
            api.sendReq(req)
        } catch (e: Exception) {
            // A malformed payload is only logged, and the pay button was already re-enabled by the
            // observer.
            e.printStackTrace()
        }
    }

    /**
     * Delivered on the main thread, so it can start the result screen directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WxPayEvent) {
        toPayResultActivity(event.success)
    }

    /**
     * Passes the success flag and the current orderId to the result screen, then finishes this
     * screen 300 ms later through handler.
     */
    private fun toPayResultActivity(success: Boolean) {
        val intent = Intent(context, AccessoryPayResultActivity::class.java).apply {
            putExtra("payResult", success)
            putExtra("orderId", orderId)
        }
        startActivity(intent)
        handler.postDelayed({
            finish()
        }, 300)
    }

    /**
     * Empty means purchase mode. initEventAndData or orderIdLiveData fill it, and every mode check
     * in this class reads it.
     */
    private var orderId = ""

    companion object {
        /**
         * Starts purchase mode; the cast throws if the given list is not Serializable at runtime.
         */
        fun start(context: Context, money: Double, list: List<AccessoryModel>) {
            val intent = Intent(context, AccessoryPayActivity::class.java).apply {
                putExtra("money", money)
                putExtra("list", list as Serializable)
            }
            context.startActivity(intent)
        }

        /**
         * Starts order mode for an existing order id.
         */
        fun start(context: Context, orderId: String) {
            val intent = Intent(context, AccessoryPayActivity::class.java).apply {
                putExtra("orderId", orderId)
            }
            context.startActivity(intent)
        }
    }
}
