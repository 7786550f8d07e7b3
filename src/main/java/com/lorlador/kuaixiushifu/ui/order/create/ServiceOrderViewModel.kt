/*
 * Backs a service selection screen: it loads a paged list of services, adds or removes services in
 * a cart, loads the cart, and requests a receipt QR code for a payment amount. Each method passes
 * the shared request helper a lambda that calls api, then pushes the result into one of the
 * MutableLiveData fields the screen observes. Cart changes and order creation also post EventBus
 * events so other list screens can update. Every method except getServiceList shows the
 * ProgressDialog first and dismisses it in both callbacks. Server messages appear as a centred
 * toast only while the app process is in the foreground.
 */
package com.lorlador.kuaixiushifu.ui.order.create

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
import com.lorlador.kuaixiushifu.model.CountAndMoneyListModel
import com.lorlador.kuaixiushifu.model.CountAndMoneyModel
import com.lorlador.kuaixiushifu.model.ServiceCartDeleteEvent
import com.lorlador.kuaixiushifu.model.ServiceOrderCreateSuccessEvent
import com.lorlador.kuaixiushifu.model.SignQRCodeModel
import com.lorlador.kuaixiushifu.model.accessory.AccessoryModel
import com.lorlador.kuaixiushifu.model.result.PageDataResult
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog
import org.greenrobot.eventbus.EventBus

/**
 * 选择服务
 */
class ServiceOrderViewModel : BaseViewModel() {

    /**
     * Holds one page of services from getServiceList; it is set to null on error, so observers can
     * tell a failed load from an empty page.
     */
    val serviceLiveData = MutableLiveData<PageDataResult<CountAndMoneyListModel<AccessoryModel>>?>()

    /**
     * Set only when getServiceCarts succeeds; an error leaves the previous cart value in place.
     */
    val serviceCartLiveData = MutableLiveData<CountAndMoneyListModel<AccessoryModel>>()

    /**
     * Receives the count and money totals from updateServiceCards after the local isInCart flag
     * has already been updated, so observers see the item's new state.
     */
    val updateServiceResultLiveData = MutableLiveData<CountAndMoneyModel>()

    /**
     * Set only when updateServiceCards runs with isDelete == 1, carrying the same model instance
     * that was passed in.
     */
    val deleteServiceDataLiveData = MutableLiveData<AccessoryModel>()

    /**
     * Receives the receipt QR code data from createOrder, after ServiceOrderCreateSuccessEvent has
     * been posted.
     */
    val serviceOrderCreateSuccessLiveData = MutableLiveData<SignQRCodeModel?>()

    /**
     * The page number is sent as "current" with a fixed page size of 20. No progress dialog is
     * used here, and a failure shows no message; it only publishes null.
     */
    fun getServiceList(page: Int) {
        request(this@ServiceOrderViewModel,
            onRequest = {
                val map = mutableMapOf<String, Any>()
                map["current"] = page
                map["pageSize"] = 20
                api.getServiceList(map.getRequestBody())
            },
            onSuccess = {
                serviceLiveData.value = it.data
            },
            onError = {
                serviceLiveData.value = null
            }
        )
    }

    /**
     * The count sent to the server follows the item's current flag: if isInCart is 1 it sends -1,
     * otherwise +1. For example, an item with isInCart 1 sends count -1 and ends with isInCart 0
     * on success. With isDelete = 1 the flag is left unchanged, and the item is published for
     * removal instead.
     */
    fun updateServiceCards(data: AccessoryModel, isDelete: Int = 0) {
        // The dialog opens before the request and is dismissed at the start of each callback, so
        // it closes whether the call succeeds or fails.
        ProgressDialog.getInstance().show()
        request(this@ServiceOrderViewModel,
            onRequest = {
                val count = if (data.isInCart == 1) -1 else 1
                val map = mutableMapOf<String, Any>()
                map["serviceId"] = data.serviceId
                map["count"] = count
                map["isDelete"] = isDelete
                api.updateServiceCards(map.getRequestBody())
            },
            onSuccess = {
                ProgressDialog.getInstance().dismiss()
                if (isDelete == 1) {
                    // 从购物车删除 广播到所有的列表页修改
                    deleteServiceDataLiveData.value = data
                    // The event carries only serviceId, so each listening list must find its own
                    // copy of the item by id.
                    EventBus.getDefault().post(ServiceCartDeleteEvent(data.serviceId))
                } else {
                    // The passed object is changed in place and only on success, so any list
                    // holding this same instance sees the toggle, while a failed call leaves it as
                    // it was.
                    val isInCart = if (data.isInCart == 1) 0 else 1
                    data.isInCart = isInCart
                }
                updateServiceResultLiveData.value = it.data
                it.message?.let { msg ->
                    if (msg.isNotEmpty()) {
                        // Looks for the running process whose name matches the package. Background
                        // means that process's importance is anything other than
                        // IMPORTANCE_FOREGROUND. If no process matches, background stays false and
                        // the toast is still shown.
                        val context = App.context
                        val isBackground = try {
                            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                            var background = false
                            for (processInfo in activityManager.runningAppProcesses) {
                                if (processInfo.processName == context.packageName) {
                                    background = processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                    break
                                }
                            }
                            background
                        } catch (e: Exception) {
                            // Any exception while querying the process list counts as foreground,
                            // so the message is shown.
                            false
                        }
                        // 应用不在后台时才弹出提示
                        if (!isBackground) {
                            try {
                                // Cancels the previous toast held in the shared util reference
                                // before replacing it, so a new message takes the place of the old
                                // one instead of waiting behind it. Any exception while showing it
                                // is ignored.
                                toast?.cancel()
                                toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
                                toast?.setGravity(Gravity.CENTER, 0, 0)
                                toast?.show()
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            },
            onError = {
                ProgressDialog.getInstance().dismiss()
                it.msg?.let { msg ->
                    if (msg.isNotEmpty()) {
                        // The error path reads the text from it.msg rather than it.message and
                        // applies the same foreground check before showing it.
                        val context = App.context
                        val isBackground = try {
                            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                            var background = false
                            for (processInfo in activityManager.runningAppProcesses) {
                                if (processInfo.processName == context.packageName) {
                                    background = processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                    break
                                }
                            }
                            background
                        } catch (e: Exception) {
                            false
                        }
                        // 应用不在后台时才弹出提示
                        if (!isBackground) {
                            try {
                                toast?.cancel()
                                toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
                                toast?.setGravity(Gravity.CENTER, 0, 0)
                                toast?.show()
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Takes no parameters. On error only the message is shown and serviceCartLiveData keeps its
     * old value.
     */
    fun getServiceCarts() {
        ProgressDialog.getInstance().show()
        request(this@ServiceOrderViewModel,
            onRequest = {
                api.getServiceCarts()
            },
            onSuccess = {
                ProgressDialog.getInstance().dismiss()
                serviceCartLiveData.value = it.data
            },
            onError = {
                ProgressDialog.getInstance().dismiss()
                it.msg?.let { msg ->
                    if (msg.isNotEmpty()) {
                        // Same foreground check and toast replacement as in updateServiceCards.
                        val context = App.context
                        val isBackground = try {
                            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                            var background = false
                            for (processInfo in activityManager.runningAppProcesses) {
                                if (processInfo.processName == context.packageName) {
                                    background = processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                    break
                                }
                            }
                            background
                        } catch (e: Exception) {
                            false
                        }
                        // 应用不在后台时才弹出提示
                        if (!isBackground) {
                            try {
                                toast?.cancel()
                                toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
                                toast?.setGravity(Gravity.CENTER, 0, 0)
                                toast?.show()
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * The amount is sent unchanged as payAmount together with a fixed qrCodeType. On success the
     * server message is shown first, then the creation event is posted, then the QR data is
     * published.
     */
    fun createOrder(amount: Double) {
        ProgressDialog.getInstance().show()
        request(
            this@ServiceOrderViewModel,
            onRequest = {
                val map = mutableMapOf<String, Any>()
                map["qrCodeType"] = 4
                map["payAmount"] = amount
                api.getReceiptCode(map.getRequestBody())
            },
            onSuccess = {
                ProgressDialog.getInstance().dismiss()
                it.message?.let { msg ->
                    if (msg.isNotEmpty()) {
                        // The success message gets the same foreground-only toast treatment as the
                        // other callbacks.
                        val context = App.context
                        val isBackground = try {
                            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                            var background = false
                            for (processInfo in activityManager.runningAppProcesses) {
                                if (processInfo.processName == context.packageName) {
                                    background = processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                    break
                                }
                            }
                            background
                        } catch (e: Exception) {
                            false
                        }
                        // 应用不在后台时才弹出提示
                        if (!isBackground) {
                            try {
                                toast?.cancel()
                                toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
                                toast?.setGravity(Gravity.CENTER, 0, 0)
                                toast?.show()
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                EventBus.getDefault().post(ServiceOrderCreateSuccessEvent())
                serviceOrderCreateSuccessLiveData.value = it.data
            },
            onError = {
                ProgressDialog.getInstance().dismiss()
                it.msg?.let { msg ->
                    if (msg.isNotEmpty()) {
                        // Error text from it.msg; no event is posted and
                        // serviceOrderCreateSuccessLiveData is not touched on failure.
                        val context = App.context
                        val isBackground = try {
                            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                            var background = false
                            for (processInfo in activityManager.runningAppProcesses) {
                                if (processInfo.processName == context.packageName) {
                                    background = processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                    break
                                }
                            }
                            background
                        } catch (e: Exception) {
                            false
                        }
                        // 应用不在后台时才弹出提示
                        if (!isBackground) {
                            try {
                                toast?.cancel()
                                toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
                                toast?.setGravity(Gravity.CENTER, 0, 0)
                                toast?.show()
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        )
    }
}
