package com.lorlador.kuaixiushifu.ui.coupon

import androidx.lifecycle.viewModelScope
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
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
import com.lorlador.kuaixiushifu.model.CouponResult
import com.lorlador.kuaixiushifu.model.ServiceOrderCouponChangeEvent
import com.lorlador.kuaixiushifu.model.UploadTokenModel
import com.lorlador.kuaixiushifu.util.LogUtil
import com.lorlador.kuaixiushifu.util.NetWorkUtil
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random

/**
 * Drives a coupon upload and lists coupons. A local image goes to OSS storage through a temporary
 * token before the coupon is submitted, and the progress dialog shown at the start is dismissed on
 * every success or failure path.
 */
class OrderCouponViewModel : BaseViewModel() {

    /**
     * A remote image skips the token and storage steps. A local image is uploaded first, and its
     * picUrl is then submitted.
     */
    fun upload(
        quanId: String,
        orderId: String,
        amount: String,
        weikuan: String,
        info: CommonImageInfo,
        callBack: () -> Unit
    ) {
        ProgressDialog.instance.show()
        if (info.isLocal) {
            viewModelScope.launch {
                getToken {
                    // info.picUrl is read inside this lambda, which runs only after uploadImage
                    // has replaced it with the remote URL, so the server never receives the local
                    // path.
                    uploadImage(info, it) { upload(quanId, orderId,  amount, weikuan,info.picUrl, callBack) }
                }
            }
        } else {
            upload(quanId, orderId, amount, weikuan,info.picUrl, callBack)
        }
    }

    /**
     * On success it dismisses the dialog, posts ServiceOrderCouponChangeEvent with orderId and url
     * so subscribers can refresh, and then runs callBack. On failure it only dismisses the dialog
     * and shows msg if present, so callBack does not run.
     */
    private fun upload(
        quanId: String,
        orderId: String,
        amount: String,
        weikuan: String,
        url: String,
        callBack: () -> Unit
    ) {
        request(this, {
            api.uploadCoupon(getRequestBody(mutableMapOf("id" to quanId, "qrcode" to url, "amount" to amount, "weikuan" to weikuan)))
        }, {
            ProgressDialog.instance.dismiss()
            "上传成功".toast()
            EventBus.getDefault().post(ServiceOrderCouponChangeEvent(orderId, url))
            callBack.invoke()
        }, {
            ProgressDialog.instance.dismiss()
            it.msg?.toast()
        })
    }

    fun getCouponList(lastId: Long, callback: (result: CouponResult?) -> Unit) {
        request(this, {
            // Cursor paging: pre_id is the last id already shown, and each page asks for 20.
            api.getCouponList(getRequestBody(mutableMapOf("pre_id" to lastId, "limit" to 20L)))
        }, {
            callback(it.data)
        }, {
            // Failures reach the caller as null, the same value as a success with no data.
            callback(null)
        })
    }

    /**
     * A new OSSClient is built for each call from the token's temporary key, secret and security
     * token. The object key is "kuaixiu/images" followed by getFileName().
     */
    fun uploadImage(
        commonImageInfo: CommonImageInfo,
        model: UploadTokenModel,
        callBack: () -> Unit
    ) {
        val credentialProvider =
            OSSStsTokenCredentialProvider(model.AccessKeyId, model.AccessKeySecret, model.SecurityToken)
        val oss = OSSClient(App.context, HttpUrl.follow("https://oss-cn-shanghai.aliyuncs.com"), credentialProvider)
        /**
         * 上传图片
         */
        val images = getFileName()
        oss.asyncPutObject(PutObjectRequest("skyun", "kuaixiu/images$images", commonImageInfo.filePath), object :
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(putObjectRequest: PutObjectRequest?, result: PutObjectResult) {
                LogUtil.show("上传成功====》", result.eTag + "  " + result)
                // Switches to Main before the image info is changed and callBack runs.
                viewModelScope.launch(Dispatchers.Main) {
                    commonImageInfo.apply {
                        isLocal = false
                        // getFileName() always starts with "/", so only the "/" branch below is
                        // taken. For example, "/20240101/5550123.png" becomes the bucket URL
                        // ending in ".../kuaixiu/images/20240101/5550123.png".
                        var url = images
                        picUrl = HttpUrl.follow(if (url.startsWith("https://")) url else {
                            if (url.startsWith("kuaixiu/images"))
                                url = url.replace("kuaixiu/images", "")
                            if (url.startsWith("/"))
                                "https://skyun.oss-cn-shanghai.aliyuncs.com/kuaixiu/images$url"
                            else
                                "https://skyun.oss-cn-shanghai.aliyuncs.com/kuaixiu/images/$url"
                        })
                    }
                    // The dialog stays open here; the following coupon request dismisses it.
                    callBack()
                }
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                LogUtil.show("上传失败 clientException====》", "$clientException")
                LogUtil.show("上传失败 serviceException====》", "$serviceException")
                // callBack does not run on failure, so no coupon is submitted.
                viewModelScope.launch(Dispatchers.Main) {
                    ProgressDialog.instance.dismiss()

                    "图片上传失败，请重试".toast()
                }
            }
        })
    }


    /**
     * A single formatter is reused for every file name and gives day folders such as "20240101".
     */
    private val simpleDateFormat by lazy {
        SimpleDateFormat("yyyyMMdd")
    }

    /**
     * Only the network call runs on IO. Any thrown exception ends up in onFailure, which dismisses
     * the dialog and picks the toast text from connectivity without calling callBack.
     */
    private suspend fun getToken(callBack: (model: UploadTokenModel) -> Unit) {
        runCatching {
            withContext(Dispatchers.IO) {
                api.getUploadToken(getRequestBody(mutableMapOf("token" to "YOUR_UPLOAD_TOKEN")))
            }
        }.onSuccess {
            callBack.invoke(it)
        }.onFailure {
            viewModelScope.launch(Dispatchers.Main) {
                ProgressDialog.instance.dismiss()
                if (!NetWorkUtil.isNetConnected()) {
                    "网络链接异常，请检查网络".toast()
                } else {
                    "请求失败，请稍后重试！".toast()
                }
            }
        }
    }

    /**
     * Four random digits are appended to nanoTime so that names created in the same nanosecond
     * tick are less likely to collide. For example, nanoTime 987654321 with digits 0,4,7,2 gives
     * "/<yyyyMMdd>/9876543210472.png".
     */
    private fun getFileName(): String {
        val random = Random()
        val buffer = java.lang.StringBuffer()
        for (i in 0..3) {
            buffer.append(random.nextInt(10))
        }
        return "/${simpleDateFormat.format(Date())}/${System.nanoTime()}$buffer.png"
    }
}
