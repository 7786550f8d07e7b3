/*
 * Backs the accessory screens: category, search and paged lists, item details, cart add and edit,
 * default address, wallet balance, order creation and order payment. Each method passes `request`
 * three lambdas (the API call, a success handler and a failure handler), and delivers results
 * either to a caller callback or to one of the LiveData fields. Cart updates share the
 * isChangeRequest flag so that only one runs at a time. An order flows from createOrder into
 * orderPay unless its type is 3. Failures that carry a message cancel and replace the shared toast
 * from the util package, but only when the process looks foreground.
 */
package com.lorlador.kuaixiushifu.ui.mine.accessory

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.http.request
import com.lorlador.kuaixiushifu.model.AccessoryCartChangeRequestEvent
import com.lorlador.kuaixiushifu.model.AccessoryOrderCreateSuccessEvent
import com.lorlador.kuaixiushifu.model.AddressModel
import com.lorlador.kuaixiushifu.model.CartTotalCountListResult
import com.lorlador.kuaixiushifu.model.accessory.AccessoryCategoryModel
import com.lorlador.kuaixiushifu.model.accessory.AccessoryModel
import com.lorlador.kuaixiushifu.model.accessory.AccessoryOrderModel
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog
import org.greenrobot.eventbus.EventBus

class AccessoryViewModel : BaseViewModel() {

    /**
     * Set just before a cart request and cleared on both success and failure. A second
     * updateCartCount call made while one is in flight returns silently, and its resultCallback
     * never runs.
     */
    private var isChangeRequest = false

    //配件列表
    val accessoryListLiveData = MutableLiveData<List<AccessoryModel>?>()

    //配件购物车列表数据
    val accessoryCartListLiveData =
        MutableLiveData<CartTotalCountListResult<AccessoryModel>?>()

    //钱包余额
    val amountLiveData = MutableLiveData<String>()

    //默认地址
    val defaultAddressLiveData = MutableLiveData<AddressModel?>()

    //配件订单详情
    val accessoryOrderModelLiveData = MutableLiveData<AccessoryOrderModel?>()

    //创建订单id
    val orderIdLiveData = MutableLiveData<String>()

    //钱包支付成功
    val walletPaySuccessLiveData = MutableLiveData<Int>()

    //支付失败code
    val payFailedLiveData = MutableLiveData<Int>()

    //第三方支付参数
    val thirdPayParamLiveData = MutableLiveData<Pair<Int, Any?>>()

    //钱包支付结果
    val walletPayResultLiveData = MutableLiveData<Boolean>()

    /**
     * 配件类别列表
     */
    fun getAccessoryCategory(callback: (list: List<AccessoryCategoryModel>?) -> Unit) {
        // On success the callback gets it.data, and on failure it gets null, so a null list may
        // mean either a failed call or a successful call with no data.
        request({
            api.getAccessoryCategory()
        }, {
            callback(it.data)
        }, {
            callback(null)
        })
    }

    /**
     * 配件购物车数量
     * @param callback 回调
     */
    fun getAccessoryCartCount(callback: (num: Int) -> Unit) {
        // The callback runs only on success with a non-null count. On failure or null data the
        // caller is never called back, so callers must not wait on it.
        request({
            api.getAccessoryCartCount()
        }, {
            it.data?.let { count ->
                callback(count)
            }
        }, {
        })
    }

    /**
     * 搜索配件列表
     * @param keyword 搜索条件
     * @param callback 回调
     */
    fun searchAccessoryList(
        keyword: String,
        callback: (list: List<AccessoryModel>?) -> Unit
    ) {
        // Search always sends the keyword with category_id 0 and no paging fields, so results come
        // back in one call.
        request({
            api.getAccessoryList(
                hashMapOf(
                    "keyword" to keyword,
                    "category_id" to 0
                )
            )
        }, {
            callback(it.data)
        }, {
            // The caller is notified with null before the message checks, so it hears about the
            // failure even when no toast is shown.
            callback(null)
            val msg = it.msg
            if (msg.isNullOrEmpty()) {
                return@request
            }
            // Finds this app's entry in runningAppProcesses by matching packageName and treats it
            // as foreground only if its importance is IMPORTANCE_FOREGROUND. A null process list,
            // no matching entry or any exception all yield true, so the toast is shown when the
            // state is unknown.
            val isForeGround = try {
                App.context.run {
                    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val list = am.runningAppProcesses ?: return@run true
                    list.firstOrNull {
                        it.processName == packageName
                    }?.let { info ->
                        info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    } ?: true
                }
            } catch (e: Exception) {
                true
            }
            if (!isForeGround) {
                return@request
            }
            // The previous toast is cancelled before the new one is stored, so rapid failures
            // replace each other instead of queueing; any exception while showing is swallowed.
            try {
                toast?.cancel()
                toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT).also {
                    it.setGravity(Gravity.CENTER, 0, 0)
                    it.show()
                }
            } catch (e: Exception) {
            }
        })
    }

    /**
     * 配件列表
     * @param page 页
     */
    fun getAccessoryList(page: Int, categoryId: String) {
        // A page holds 20 items. The "current" pair appears twice with the same value, and
        // hashMapOf keeps the later one, so only one entry is sent.
        request({
            api.getAccessoryList(
                hashMapOf(
                    "current" to page,
                    "limit" to 20,
                    "current" to page,
                    "category_id" to categoryId
                )
            )
        }, {
            accessoryListLiveData.value = it.data
        }, {
            // Failure publishes null, so observers must treat null as a failed load rather than
            // wait for another value.
            accessoryListLiveData.value = null
        })
    }

    /**
     * 配件详情
     * @param accessoryId 配件Id
     * @param callback 回调函数
     */
    fun getAccessoryInfo(
        accessoryId: Long,
        callback: (accessoryList: List<AccessoryModel>?) -> Unit
    ) {
        // Unlike searchAccessoryList, a failure here never invokes the callback; the caller only
        // sees a toast, and only if the message is non-empty and the app is foreground.
        request({
            api.getAccessoryInfo(hashMapOf("id" to accessoryId))
        }, {
            callback(it.data)
        }, {
            val msg = it.msg
            if (msg.isNullOrEmpty()) {
                return@request
            }
            // Same foreground test as in searchAccessoryList.
            val isForeGround = try {
                App.context.run {
                    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val list = am.runningAppProcesses ?: return@run true
                    list.firstOrNull {
                        it.processName == packageName
                    }?.let { info ->
                        info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    } ?: true
                }
            } catch (e: Exception) {
                true
            }
            if (!isForeGround) {
                return@request
            }
            try {
                toast?.cancel()
                toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT).also {
                    it.setGravity(Gravity.CENTER, 0, 0)
                    it.show()
                }
            } catch (e: Exception) {
            }
        })
    }

    /**
     * 修改配件购物车数量
     * 增加或指定数量
     * @param accessoryId 配件Id
     * @param num 商品数量
     * @param increment 是否增量
     * @param skuLabel 商品规格
     * @param editCartId 修改的购物车id
     * @param resultCallback 回调
     */
    fun updateCartCount(
        accessoryId: Long,
        num: Int,
        increment: Int = 0,
        skuLabel: String = "",
        editCartId: Long = -1,
        resultCallback: (Int) -> Unit
    ) {
        if (isChangeRequest) {
            return
        }
        isChangeRequest = true
        request({
            // The map starts with the add-style fields; the edit branch below overwrites or
            // extends them.
            val map = hashMapOf<String, Any>(
                "goods_id" to accessoryId,
                "num" to num,
                "increment" to increment,
                "sku_label" to skuLabel
            )
            // A positive editCartId edits an existing cart row: its id is added and increment is
            // forced to 0. For example, updateCartCount(5, 2, editCartId = 9) sends id 9, num 2
            // and increment 0 to editAccessoryCart. The default of -1, or 0, goes to
            // addAccessoryCart with the caller's increment.
            if (editCartId > 0) {
                map["id"] = editCartId
                map["increment"] = 0
                api.editAccessoryCart(map)
            } else {
                api.addAccessoryCart(map)
            }
        }, {
            isChangeRequest = false
            // A null result is reported as 0. The change event is posted after the callback so
            // that other subscribers can refresh their cart data.
            resultCallback(it.data ?: 0)
            EventBus.getDefault().post(AccessoryCartChangeRequestEvent())
        }, {
            // The flag is cleared before the empty-message early return; otherwise every later
            // cart update would be dropped.
            isChangeRequest = false
            val msg = it.msg
            if (msg.isNullOrEmpty()) {
                return@request
            }
            val isForeGround = try {
                App.context.run {
                    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val list = am.runningAppProcesses ?: return@run true
                    list.firstOrNull {
                        it.processName == packageName
                    }?.let { info ->
                        info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    } ?: true
                }
            } catch (e: Exception) {
                true
            }
            if (!isForeGround) {
                return@request
            }
            try {
                toast?.cancel()
                toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT).also {
                    it.setGravity(Gravity.CENTER, 0, 0)
                    it.show()
                }
            } catch (e: Exception) {
            }
        })
    }


    /**
     * 配件购物车列表
     */
    fun getAccessoryCartList() {
        request({
            api.getAccessoryCartList()
        }, {
            // Success publishes the whole result, which wraps the cart list together with its
            // total count.
            accessoryCartListLiveData.value = it.data
        }, {
            accessoryCartListLiveData.value = null
        })
    }

    /**
     * 配件订单详情
     * @param partsOrderId 配件订单id
     */
    fun getAccessoryOrderDetail(partsOrderId: String) {
        request({
            val map = hashMapOf("order_no" to partsOrderId)
            api.getAccessoryOrderDetail(map)
        }, {
            // On failure this LiveData is left unchanged, so observers keep any previous detail.
            accessoryOrderModelLiveData.value = it.data
        }, {
            val msg = it.msg
            if (msg.isNullOrEmpty()) {
                return@request
            }
            val isForeGround = try {
                App.context.run {
                    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val list = am.runningAppProcesses ?: return@run true
                    list.firstOrNull {
                        it.processName == packageName
                    }?.let { info ->
                        info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    } ?: true
                }
            } catch (e: Exception) {
                true
            }
            if (!isForeGround) {
                return@request
            }
            try {
                toast?.cancel()
                toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT).also {
                    it.setGravity(Gravity.CENTER, 0, 0)
                    it.show()
                }
            } catch (e: Exception) {
            }
        })
    }

    /**
     * 默认地址
     */
    fun getDefaultAddress() {
        request({
            api.getAddressDetail()
        }, {
            // Failure is ignored and defaultAddressLiveData keeps its previous value, possibly
            // none.
            defaultAddressLiveData.value = it.data
        }, {

        })
    }

    /**
     * 获取钱包余额
     */
    fun getAmount() {
        // The shared progress dialog is shown before the request and dismissed on both the success
        // and failure paths.
        ProgressDialog.getInstance().show()
        request({
            api.getUserInfo()
        }, {
            ProgressDialog.getInstance().dismiss()
            // A missing user or amount is published as "0", so observers always receive a string.
            val balance = it.data?.amount ?: "0"
            amountLiveData.value = balance
        }, {
            ProgressDialog.getInstance().dismiss()
        })
    }

    /**
     * 创建订单
     * @param type 支付类型
     * @param addressId 地址id
     */
    fun createOrder(type: Int, addressId: Long) {
        ProgressDialog.getInstance().show()
        request({
            // Only the address and an empty remark are sent; type decides what happens after the
            // order exists.
            val map = mutableMapOf<String, Any>(
                "address_id" to addressId,
                "remark" to ""
            )
            val body = map.getRequestBody()
            api.createAccessoryOrder(body)
        }, {
            ProgressDialog.getInstance().dismiss()
            // A null order id becomes an empty string, which is still published and, for types
            // other than 3, passed on to orderPay.
            val orderId = it.data ?: ""
            orderIdLiveData.value = orderId
            // Type 3 posts 200 to walletPaySuccessLiveData with no payment call. Any other type
            // starts orderPay, which shows its own dialog, because this one was dismissed above.
            if (type == 3) {
                walletPaySuccessLiveData.value = 200
            } else {
                orderPay(type, orderId, false)
            }
            // The creation event is posted for every type, after the payment step has been
            // started.
            EventBus.getDefault().post(AccessoryOrderCreateSuccessEvent())
        }, {
            // The failure code is published before any toast, and the dialog is dismissed last
            // whether or not a message exists.
            payFailedLiveData.value = it.code
            val msg = it.msg
            if (!msg.isNullOrEmpty()) {
                val isForeGround = try {
                    App.context.run {
                        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        val list = am.runningAppProcesses ?: return@run true
                        list.firstOrNull {
                            it.processName == packageName
                        }?.let { info ->
                            info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        } ?: true
                    }
                } catch (e: Exception) {
                    true
                }
                if (isForeGround) {
                    try {
                        toast?.cancel()
                        toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT).also {
                            it.setGravity(Gravity.CENTER, 0, 0)
                            it.show()
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            ProgressDialog.getInstance().dismiss()
        })
    }

    /**
     * 订单支付
     * @param type 支付类型
     * @param orderId 订单id
     */
    fun orderPay(type: Int, orderId: String, isFromDetail: Boolean) {
        ProgressDialog.getInstance().show()
        request({
            // The body carries the order number and the pay type; the third parameter of this
            // method is not read here.
            val map = mutableMapOf<String, Any>(
                "order_no" to orderId,
                "pay_type" to type
            )
            val body = map.getRequestBody()
            api.getAccessoryOrderPay(body)
        }, {
            ProgressDialog.getInstance().dismiss()
            // Type 3 again reports success with 200. Other types publish the returned data paired
            // with the type, so the observer knows which payment method the parameters belong to.
            if (type == 3) {
                walletPaySuccessLiveData.value = 200
            } else {
                thirdPayParamLiveData.value = Pair(type, it.data)
            }
        }, {
            // Same failure path as createOrder: code first, then a toast if there is a message and
            // the app is foreground, then the dialog is dismissed.
            payFailedLiveData.value = it.code
            val msg = it.msg
            if (!msg.isNullOrEmpty()) {
                val isForeGround = try {
                    App.context.run {
                        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        val list = am.runningAppProcesses ?: return@run true
                        list.firstOrNull {
                            it.processName == packageName
                        }?.let { info ->
                            info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        } ?: true
                    }
                } catch (e: Exception) {
                    true
                }
                if (isForeGround) {
                    try {
                        toast?.cancel()
                        toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT).also {
                            it.setGravity(Gravity.CENTER, 0, 0)
                            it.show()
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            ProgressDialog.getInstance().dismiss()
        })
    }
}
