/*
 * Shows the accessory shopping cart, lets the user change counts, change specs or delete items,
 * and hands the cart to the payment screen. The list is loaded through the view model, and its
 * LiveData result fills the adapter and the totals. Count changes and deletions go through the
 * view model first. Only in their callbacks is the local item changed and changeCartData run to
 * refresh the row and the totals. EventBus events reload the list or close the screen after an
 * order is created.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.databinding.ActAccessoryShoppingCartBinding
import com.lorlador.kuaixiushifu.model.AccessoryCartChangeRequestEvent
import com.lorlador.kuaixiushifu.model.AccessoryOrderCreateSuccessEvent
import com.lorlador.kuaixiushifu.model.accessory.AccessoryModel
import com.lorlador.kuaixiushifu.util.NumberUtil
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.decoration.VerticalDecoration
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.dialog.CommonDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccessoryCartActivity:
    BaseActivity<ActAccessoryShoppingCartBinding, AccessoryViewModel>() {

    /**
     * Total item count and money as last stored by setCountAndPrice; the pay button reads both.
     */
    private var totalCount = 0
    private var totalMoney = 0.0

    /**
     * Created lazily on first use, which happens when initEventAndData attaches it to the
     * RecyclerView.
     */
    private val mAdapter by lazy {
        AccessoryShoppingCartAdapter(object :
            AccessoryShoppingCartAdapter.OnAccessoryShoppingCartClick {
            override fun onDelete(data: AccessoryModel) {
                CommonDialog.Builder(this@AccessoryCartActivity)
                    .setTitle("确定删除该商品吗？")
                    .setCancel("取消",object : CommonDialog.OnClickListener {
                        override fun onClick(dialog: CommonDialog) {
                            dialog.dismiss()
                        }
                    })
                    .setOk("删除",object : CommonDialog.OnClickListener {
                        override fun onClick(dialog: CommonDialog) {
                            dialog.dismiss()
                            // Sends a count of 0 for this goods and spec. Only inside the callback
                            // is the item's num zeroed, so that changeCartData removes the row.
                            viewModel.updateCartCount(data.goods_id, 0,0,data.sku_label?:""){
                                "删除成功".toast()
                                data.num = 0
                                changeCartData(data)
                            }
                        }
                    })
                    .create()
                    .show()
            }

            override fun onCountChange(data: AccessoryModel, num: Int) {
                viewModel.updateCartCount(data.goods_id,num,1,data.sku_label?:""){
                    // num is added to the current count, not assigned: a count of 2 with num -1
                    // gives 1.
                    data.num += num
                    changeCartData(data)
                }

            }

            override fun onSkuChange(data: AccessoryModel) {
                // A null or empty info list shows a toast instead of opening the spec dialog.
                viewModel.getAccessoryInfo(data.goods_id,callback = {
                    if (it.isNullOrEmpty()){
                        "获取配件信息失败".toast()
                    }else{
                        AccessoryConfirmDialogFragment(
                            data.goods_id,
                            data.num,
                            it.toMutableList(),
                            data.skuLabelList.toMutableList(),
                            changeContentCallback = {},
                            callbackFinal = { price, skuList, isMulti ->

                            },
                            data.id
                        ).show(supportFragmentManager, "AccessoryConfirmDialogFragment")
                    }
                })

            }

        })
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        viewBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(VerticalDecoration(15f, 0f, 0f, 0f))
            adapter = mAdapter
        }
        viewModel.getAccessoryCartList()
    }

    private fun setCountAndPrice(count: Int ,money: Double){
        // Negative inputs are clamped to zero in the stored totals, so a count of -2 stores 0.
        totalCount =  if (count<0) 0 else count
        totalMoney = if(money<0.0) 0.0 else money
        viewBinding.tvTotalCount.text = count.toString()
        viewBinding.tvTotalPrice.text = NumberUtil.twoDigits(money).toString()
    }

    override fun onViewClick() {
        viewBinding.tvConfirmPay.clickNoRepeat{
            // Nothing happens while the stored count is zero.
            if (totalCount>0){
                AccessoryPayActivity.start(context, totalMoney, mAdapter.data)
            }
        }
    }

    override fun observeLiveData() {
        viewModel.accessoryCartListLiveData.observe(this){
            // A null result leaves the old list and totals in place, but checkEmpty still runs.
            it?.run {
                setCountAndPrice(num,total_price)
                mAdapter.setData(list)
            }
            checkEmpty()
        }
    }

    private fun checkEmpty(){
        if(mAdapter.itemCount == 0){
            viewBinding.ivEmptyData.visibility = View.VISIBLE
        }else{
            viewBinding.ivEmptyData.visibility = View.GONE
        }
    }

    /**
     * Returning true lets the two onEvent subscribers below receive events.
     */
    override fun registerEventBus(): Boolean {
        return true
    }

    // Updates the changed item's row (or removes it when its count hits zero), then recomputes the totals
    private fun changeCartData(accessory: AccessoryModel){
        for ((index, item) in mAdapter.data.withIndex()) {
            if (item.id == accessory.id) {
                if (accessory.num>0){
                    // Only a row that is currently laid out has a view. For any other row the
                    // null-safe chain updates nothing.
                    viewBinding.recyclerView.layoutManager?.findViewByPosition(index)?.findViewById<TextView>(R.id.tvCount)?.text = accessory.num.toString()
                }else{
                    mAdapter.remove(item)
                    checkEmpty()
                }
                // Stops at the first item with a matching id.
                break
            }
        }
        var count = 0
        var price = 0.0
        // Totals are rebuilt from all remaining items: 2 × 12.5 plus 1 × 3.0 gives a count of 3
        // and a price of 28.0.
        mAdapter.data.forEach {
            count += it.num
            price += (it.price * it.num)
        }
        setCountAndPrice(count,price)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccessoryOrderCreateSuccessEvent) {
        // Closes the cart once an order has been created.
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccessoryCartChangeRequestEvent) {
        // Reloads the list; the result arrives through accessoryCartListLiveData.
        viewModel.getAccessoryCartList()
    }
}
