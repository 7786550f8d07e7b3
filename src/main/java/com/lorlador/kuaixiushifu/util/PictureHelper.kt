/*
 * Lets the user pick one image from the gallery and uploads it to OSS, then passes on the
 * resulting remote address. chooseSingleImage shows a progress dialog around uploadImage.
 * uploadImage fetches temporary credentials with getTokenRequest, builds a client from them and
 * starts an asynchronous upload. Results come back on the main thread as a success flag and an
 * address; on failure the address is empty.
 */
package com.lorlador.kuaixiushifu.util

import android.content.Context
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.model.CommonImageInfo
import com.lorlador.kuaixiushifu.ui.order.repair.getTokenRequest
import com.lorlador.kuaixiushifu.util.picture.GlideEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lorlador.kuaixiushifu.widget.ProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random

/**
 * 选择单张图片并上传到OSS，返回图片地址
 */
object PictureHelper {

    /**
     * 从相册选一张图片，上传成功后回调图片信息（picUrl为网络地址）
     */
    fun chooseSingleImage(context: Context, callback: (CommonImageInfo) -> Unit) {
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isPreviewImage(false)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    // Returns silently when nothing was picked. realPath is preferred, path is
                    // used only when realPath is null or empty, and if neither exists the pick is
                    // dropped.
                    val media = result?.firstOrNull() ?: return
                    val path = media.realPath.takeUnless { it.isNullOrEmpty() } ?: media.path ?: return
                    ProgressDialog.getInstance().show()
                    uploadImage(path) { isSuccess, url ->
                        ProgressDialog.getInstance().dismiss()
                        if (isSuccess) {
                            callback(CommonImageInfo(url))
                        } else {
                            "图片上传失败，请重试".showToast()
                        }
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * 上传本地图片，在主线程回调结果和地址
     */
    fun uploadImage(path: String, callback: (isSuccess: Boolean, url: String) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            // Any exception from the credential request becomes null, so a failure there reports
            // (false, "") instead of ending the coroutine with an exception.
            val model = runCatching { getTokenRequest() }.getOrNull()
            if (model == null) {
                callback(false, "")
                return@launch
            }
            val provider = OSSStsTokenCredentialProvider(model.AccessKeyId, model.AccessKeySecret, model.SecurityToken)
            // A new client is built for each upload from the credentials just fetched.
            val oss = OSSClient(App.context, HttpUrl.follow("https://oss-cn-shanghai.aliyuncs.com"), provider)
            // The object key groups images into a folder for each day. nanoTime followed by a
            // random number below 10000 lowers the chance that two uploads share a name.
            val key = "kuaixiu/images/${SimpleDateFormat("yyyyMMdd").format(Date())}/${System.nanoTime()}${Random().nextInt(10000)}.png"
            oss.asyncPutObject(PutObjectRequest("skyun", key, path),
                object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                        // The SDK callback is switched back to the main thread before the caller
                        // runs, so the caller can touch views.
                        GlobalScope.launch(Dispatchers.Main) {
                            callback(true, HttpUrl.follow("https://skyun.oss-cn-shanghai.aliyuncs.com/$key"))
                        }
                    }

                    override fun onFailure(
                        request: PutObjectRequest?,
                        clientException: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        // Both exceptions are logged, with null printed for whichever one is
                        // absent.
                        LogUtil.show("上传失败", "$clientException $serviceException")
                        GlobalScope.launch(Dispatchers.Main) { callback(false, "") }
                    }
                })
        }
    }
}
