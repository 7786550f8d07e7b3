/*
 * Holds the state of a repair order screen: it loads order pages and details into LiveData,
 * changes the order status, and attaches pictures and parts to the current order.
 * currentOrderModel is set by getOrderInfo and supplies the orderId for every later request, so
 * before it is loaded those requests send an empty id. Picture saving is a chain: saveOrderPic
 * resets uploadIndex and calls uploadImageNext, which skips remote images, fetches an upload token
 * for each local one and passes it to a handler, and once the index reaches the list end sends
 * every path in one request. OSS callbacks switch back to the main dispatcher before continuing.
 */
package com.lorlador.kuaixiushifu.ui.order.repair

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.http.api
import com.lorlador.kuaixiushifu.http.getRequestBody
import com.lorlador.kuaixiushifu.http.request
import com.lorlador.kuaixiushifu.model.CommonImageInfo
import com.lorlador.kuaixiushifu.model.FeeModel
import com.lorlador.kuaixiushifu.model.RepairOrderModel
import com.lorlador.kuaixiushifu.model.RepairOrderStatusChangeEvent
import com.lorlador.kuaixiushifu.model.UploadTokenModel
import com.lorlador.kuaixiushifu.model.result.PageResult
import com.lorlador.kuaixiushifu.util.LogUtil
import com.lorlador.kuaixiushifu.widget.ProgressDialog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

class RepairOrderViewModel : BaseViewModel() {

    /**
     * Set to null when a page request fails, so observers can tell a failed load from an empty
     * page.
     */
    val orderLiveData = MutableLiveData<PageResult<RepairOrderModel>>()

    val orderInfoLiveData = MutableLiveData<RepairOrderModel>()

    val orderStatusChangeLiveData = MutableLiveData<Int>()

    /**
     * Assigned only by getOrderInfo; updateOrderStatus changes its status in place.
     */
    var currentOrderModel: RepairOrderModel? = null

    fun getOrderList(orderStatusType: Int, page: Int, searchKeyword: String) {
        request(this, { getOrderListRequest(orderStatusType, page, searchKeyword) }, {
            orderLiveData.value = it.data
        }, {
            orderLiveData.value = null
        })
    }

    fun updateOrderStatus(orderStatus: Int) {
        // The progress dialog is dismissed here only on success; the failure path is left to
        // UpdateOrderStatusFailure.
        ProgressDialog.getInstance().show()
        request(this, {
            api.updateRepairOrderStatus(
                mutableMapOf("orderId" to getOrderId(), "updateStatus" to orderStatus).getRequestBody()
            )
        }, {
            // The cached model is updated before observers and the EventBus event are notified, so
            // anything reading it afterwards sees the new status.
            currentOrderModel?.status = orderStatus
            orderStatusChangeLiveData.value = orderStatus
            ProgressDialog.getInstance().dismiss()
            EventBus.getDefault().post(RepairOrderStatusChangeEvent(getOrderId(), orderStatus))
        }, UpdateOrderStatusFailure)
    }

    fun getOrderInfo(orderId: String) {
        request(this, { getOrderInfoRequest(orderId) }, {
            currentOrderModel = it.data
            orderInfoLiveData.value = it.data
        }, GetOrderInfoFailure)
    }

    /**
     * Yields an empty string until an order has been loaded.
     */
    fun getOrderId(): String = currentOrderModel?.orderid ?: ""

    /**
     * 开始上传 阿里云 工单图片
     */
    fun saveOrderPic(type: Int, imageLists: List<CommonImageInfo>) {
        ProgressDialog.getInstance().show()
        // Resetting the index makes a repeated call start again from the first image.
        uploadIndex = 0
        uploadImageNext(type, imageLists)
    }

    internal var uploadIndex = 0
    internal fun uploadImageNext(type: Int, imageLists: List<CommonImageInfo>) {
        // Ends the chain once every image is handled; an empty list reaches this branch at once
        // and sends an empty pics string.
        if (imageLists.size <= uploadIndex) {
            var pics = ""
            imageLists.forEachIndexed { index, lit ->
                val path = lit.picUrl.replace(HttpUrl.follow("https://oss.example/kuaixiu/images"), "")
                pics += if (index == 0) path else "|$path"
            }
            request(this, {
                api.addRepairOrderPic(
                    mutableMapOf(
                        "orderId" to getOrderId(),
                        "typeid" to type,
                        "pics" to pics
                    ).getRequestBody()
                )
            }, UploadImageNextSuccess, UploadImageNextFailureHandler)
        } else {
            val imageInfo = imageLists[uploadIndex]
            // Only local images need uploading. Remote ones just advance the index, recursing once
            // per consecutive remote image.
            if (imageInfo.isLocal) {
                viewModelScope.launch {
                    // getToken is a suspend function, so it runs in a coroutine tied to this
                    // ViewModel's lifetime.
                    getToken(UploadTokenHandler(this@RepairOrderViewModel, imageInfo, type, imageLists))
                }
            } else {
                uploadIndex++
                uploadImageNext(type, imageLists)
            }
        }
    }

    private val simpleDateFormat by lazy { SimpleDateFormat("yyMMdd") }
    private fun getFileName(): String {
        val random = Random()
        val stringBuffer = StringBuffer()
        // The range 0..3 appends four random digits.
        for (i in 0..3) {
            stringBuffer.append(random.nextInt(10))
        }
        // Produces "/yyMMdd/" followed by nanoTime, the four digits and ".png". The random suffix
        // lowers the chance of two uploads in the same nanosecond getting the same key.
        return "/${simpleDateFormat.format(Date())}/${System.nanoTime()}$stringBuffer.png"
    }

    /**
     * 上传图片
     */
    internal fun uploadImage(commonImageInfo: CommonImageInfo, model: UploadTokenModel, callBack: () -> Unit) {
        // The client is built with temporary STS credentials from the token model, and a new
        // client is created for each image.
        val credentialProvider: OSSCredentialProvider = OSSStsTokenCredentialProvider(
            model.AccessKeyId,
            model.AccessKeySecret, model.SecurityToken
        )
        val oss = OSSClient(App.context, HttpUrl.follow("https://oss-cn-shanghai.aliyuncs.com"), credentialProvider)
        val fileName = getFileName()
        // The object key is the fixed prefix plus fileName. The same string is passed to
        // uploadImageSuccess, so the recorded path matches the uploaded object.
        val put = PutObjectRequest("example-bucket", "kuaixiu/images$fileName", commonImageInfo.filePath)

        //异步上传,同步上传参照文档。
        oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                LogUtil.show("上传成功====》", "${result.eTag}  $result")
                // The SDK calls back on its own thread, so the follow-up is moved to the main
                // thread.
                viewModelScope.launch(Dispatchers.Main) {
                    uploadImageSuccess(commonImageInfo, "kuaixiu/images$fileName", callBack)
                }
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                LogUtil.show("上传失败 clientException====》", "$clientException")
                LogUtil.show("上传失败 serviceException====》", "$serviceException")
                viewModelScope.launch(Dispatchers.Main) {
                    uploadImageFailure()
                }
            }
        })
    }

    private suspend fun getToken(callBack: (UploadTokenModel) -> Unit) {
        // Any exception from the token request is caught here and reported through
        // reportTokenFailure, not rethrown.
        runCatching {
            withContext(Dispatchers.IO) {
                getTokenRequest()
            }
        }.onSuccess {
            // Runs on the caller's coroutine context after the IO work returns.
            callBack.invoke(it)
        }.onFailure {
            viewModelScope.launch(Dispatchers.Main) {
                reportTokenFailure()
            }
        }
    }

    /**
     * Sends an already-joined path string directly, without uploading anything.
     */
    fun saveOrderPic(type: Int, imageUrls: String) {
        request(this, {
            api.addRepairOrderPic(
                mutableMapOf("orderId" to getOrderId(), "typeid" to type, "pics" to imageUrls).getRequestBody()
            )
        }, SaveOrderPicSuccess, SaveOrderPicFailure)
    }

    fun addOrderPart(
        band: String, type: String, name: String, price: String,
        num: Int, unit: String, successCallback: () -> Unit
    ) {
        // The dialog is shown before the request; closing it is left to the success and failure
        // handlers.
        ProgressDialog.getInstance().show()
        request(this, {
            api.addRepairOrderParts(
                mutableMapOf(
                    "orderId" to getOrderId(),
                    "evband" to band, "evtype" to type, "fname" to name,
                    "fprice" to price, "fnum" to num, "funit" to unit
                ).getRequestBody()
            )
        }, AddOrderPartSuccess(successCallback, this), AddOrderPartFailure)
    }

    fun removePart(id: String, callBack: (String, FeeModel?) -> Unit) {
        request(this, { removePartRequest(id) }, RemovePartCallback(callBack, id), RemovePartFailure)
    }

    /**
     * True only for status 2 or 3.
     */
    fun isCanEditPart(status: Int) = status in 2..3
}
