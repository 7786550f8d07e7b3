/*
 * Shows the details of one accessory order. The screen is started either with a full order model,
 * which is drawn at once, or with only an order number. In both cases the view model then fetches
 * the detail, and each result replaces the held model and redraws the whole screen through
 * setViewData. A missing or empty order number closes the screen before anything is bound.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.databinding.ActAccessoryOrderDetailBinding
import com.lorlador.kuaixiushifu.model.getAccessoryOrderStatusText
import com.lorlador.kuaixiushifu.model.accessory.AccessoryOrderModel
import com.lorlador.kuaixiushifu.ui.mine.accessory.AccessoryPartAdapter
import com.lorlador.kuaixiushifu.util.NumberUtil
import com.lorlador.kuaixiushifu.util.TimeUtil
import java.text.SimpleDateFormat

class AccessoryOrderDetailActivity : BaseActivity<ActAccessoryOrderDetailBinding, AccessoryOrderViewModel>() {

    companion object {
        /**
         * Passes the model, so the screen can draw at once, and its order number, which
         * initEventAndData requires; a null order_no makes the screen close as soon as it opens.
         */
        fun start(context: Context, order: AccessoryOrderModel) {
            val intent = Intent(context, AccessoryOrderDetailActivity::class.java)
            intent.putExtra("order", order)
            intent.putExtra("orderId", order.order_no)
            context.startActivity(intent)
        }

        /**
         * Only the number is sent, so the screen stays blank until the fetched detail arrives.
         */
        fun start(context: Context, orderId: String) {
            val intent = Intent(context, AccessoryOrderDetailActivity::class.java)
            intent.putExtra("orderId", orderId)
            context.startActivity(intent)
        }
    }

    /**
     * Key for the detail fetch; it is read from the extras before any other step.
     */
    private var orderId: String? = null
    /**
     * The model last drawn: the serialized extra first, then each fetched detail in turn.
     */
    private var orderModel: AccessoryOrderModel? = null
    private val mAdapter: AccessoryPartAdapter by lazy { AccessoryPartAdapter() }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        orderId = intent.getStringExtra("orderId")

        if (orderId.isNullOrEmpty()) {
            finish()
            return
        }

        // The type check guards the cast, so a missing extra or one of another type skips the
        // early draw instead of throwing.
        if (intent.getSerializableExtra("order") is AccessoryOrderModel) {
            this.orderModel = intent.getSerializableExtra("order") as AccessoryOrderModel
            setViewData()
        }

        viewBinding.recyclerView.layoutManager = LinearLayoutManager(viewBinding.recyclerView.context)
        viewBinding.recyclerView.adapter = mAdapter
        // Fetches even when a model came in the intent, so that model is only a first view and is
        // replaced when the result arrives; the non-null assertion holds because of the empty
        // check above.
        viewModel.getOrderDetail(orderId!!)
    }

    override fun observeLiveData() {
        viewModel.orderDetailLiveData.observe(this) {
            orderModel = it
            setViewData()
        }
    }

    override fun onViewClick() {

    }

    /**
     * Does nothing while no model is held. Every field is rewritten on each call, so repeated
     * calls from the observer leave no old text behind.
     */
    private fun setViewData() {
        orderModel?.let { orderModel ->
            mAdapter.setData(orderModel.goods)

            // Each amount goes through NumberUtil.twoDigits, and a currency sign is put in front
            // of it.
            viewBinding.tvTotalPrice.text = "￥${NumberUtil.twoDigits(orderModel.order_total_price)}"
            viewBinding.tvExpressFee.text = "￥${NumberUtil.twoDigits(orderModel.express_fee)}"
            viewBinding.tvDiscountAmount.text = "￥${NumberUtil.twoDigits(orderModel.discount_amount)}"
            viewBinding.tvPayPrice.text = "￥${NumberUtil.twoDigits(orderModel.order_total_price)}"
            viewBinding.tvOrderNo.text = orderModel.order_no ?: ""
            viewBinding.tvCreateTime.text = TimeUtil.formatUTCTime(orderModel.create_time, SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
            viewBinding.tvPayTime.text = TimeUtil.formatUTCTime(orderModel.pay_time, SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
            val payType = orderModel.pay_type
            // Pay time is made visible first and hidden again in the else branch, so a reused view
            // is reset on each draw; a pay type outside 1 to 3 gets the unpaid label and no pay
            // time.
            viewBinding.tvPayTime.visibility = View.VISIBLE
            viewBinding.tvPayType.text = when (payType) {
                1 -> "支付宝支付"
                2 -> "微信支付"
                3 -> "钱包支付"
                else -> {
                    viewBinding.tvPayTime.visibility = View.GONE
                    "未支付"
                }
            }

            val expressCompany = orderModel.address?.express_company
            // Both express rows depend only on the company, so a company with no tracking number
            // shows an empty number row.
            if (expressCompany.isNullOrEmpty()) {
                viewBinding.llExpressCompany.visibility = View.GONE
                viewBinding.llExpressNo.visibility = View.GONE
            } else {
                viewBinding.llExpressCompany.visibility = View.VISIBLE
                viewBinding.llExpressNo.visibility = View.VISIBLE

                viewBinding.tvExpressCompany.text = expressCompany
                viewBinding.tvExpressNo.text = orderModel.address?.express_no ?: ""
            }

            // mask the middle digits of the phone number; too short a number is shown as is
            viewBinding.tvUserInfo.text = "${orderModel.address?.linkName ?: ""}  ${orderModel.address?.phone?.let {
                try {
                    it.replaceRange(3, 7, "****")
                } catch (e: Exception) {
                    it
                }
            } ?: ""}"
            viewBinding.tvAddress.text = orderModel.address?.addressInfo ?: ""


            // An address without a status counts as 0, and an empty text leaves the toolbar's left
            // text as it was.
            val accessoryOrderStatusText = getAccessoryOrderStatusText(orderModel.status, orderModel.address?.status ?: 0)
            if (accessoryOrderStatusText.isNotEmpty()) {
                viewBinding.toolbar.setLeftText(accessoryOrderStatusText)
            }
        }
    }
}
