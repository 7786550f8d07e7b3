/*
 * Shows one order's coupon and lets the user attach a single coupon photo, edit the deposit and
 * final-payment amounts, and submit them. initEventAndData reads the OrderModel parameter, fills
 * the text fields and seeds imageLists with the coupon's existing qrcode, then calls checkContent.
 * checkContent is re-run after every amount edit and every photo pick, and it switches the three
 * image views and the commit button to match the current state. Committing opens a confirm dialog,
 * then passes both trimmed amounts and imageLists[0] to viewModel.upload and closes the activity
 * in its callback.
 */
package com.lorlador.kuaixiushifu.ui.coupon

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lorlador.kuaixiushifu.base.BaseFragment
import com.lorlador.kuaixiushifu.databinding.FragmentOrderUploadCouponBinding
import com.lorlador.kuaixiushifu.model.CommonImageInfo
import com.lorlador.kuaixiushifu.model.OrderModel
import com.lorlador.kuaixiushifu.ui.order.OrderHelper
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import com.lorlador.kuaixiushifu.util.ImageLoader
import com.lorlador.kuaixiushifu.util.PermissionHelper
import com.lorlador.kuaixiushifu.util.SpannerHelper
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.picture.GlideEngine
import com.lorlador.kuaixiushifu.util.preview.preview.ImagePreviewHelper
import com.lorlador.kuaixiushifu.widget.dialog.CommonDialog
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

class OrderUploadCouponFragment : BaseFragment<FragmentOrderUploadCouponBinding, OrderCouponViewModel>() {
    /**
     * A value of 2 hides the re-upload button and keeps commit disabled; it falls back to 0 when
     * the order has no coupon.
     */
    private var quanStatus: Int = 0
    /**
     * Index 0 is the image that is shown, previewed and uploaded; selectPhoto clears the list
     * before adding, so picks replace rather than append.
     */
    val imageLists: MutableList<CommonImageInfo> = mutableListOf()
    var quanId = ""
    var orderId = ""

    override fun initEventAndData(savedInstanceState: Bundle?) {
        // If the model is missing or its coupon source type is not recognised, the host activity
        // is finished and nothing is bound.
        val orderModel = getParam<OrderModel>(0)
        if (orderModel == null) {
            activity?.finish()
            return
        }
        orderId = orderModel.orderId
        // The pair's first value names the coupon in the tip text, and the second is the image
        // resource for ivCouponType.
        val coupon = OrderHelper.getCouponResourceType(orderModel.quan?.sourceType)
        if (coupon == null) {
            activity?.finish()
            return
        }
        quanId = orderModel.quan?.id?.toString() ?: ""
        quanStatus = orderModel.quan?.status ?: 0
        viewBinding.tvOrderNumber.text = "订单号：${orderModel.orderId}"
        viewBinding.tvAddress.text = "地址：${orderModel.fullAddress}"
        viewBinding.tvUser.text = "${orderModel.customerName} ${orderModel.customerPhone}"
        // Trailing zeros are stripped only when a dot sits after the first character: "12.50"
        // becomes "12.5", "30.00" becomes "30." and then "30", and "100" stays "100".
        viewBinding.etDeposit.setText((orderModel.quan?.amount ?: "0").run {
            if (this.indexOf(".") > 0) {
                return@run this.replace("0+?$".toRegex(), "")/*去掉多余的0*/.replace("[.]$".toRegex(), "");/*如最后一位是.则去掉*/
            }
            return@run this
        })
        // Same trimming as the deposit, applied to the final-payment amount, with "0" used when it
        // is absent.
        viewBinding.etNeedPay.setText((orderModel.quan?.weikuan ?: "0").run {
            if (this.indexOf(".") > 0) {
                return@run this.replace("0+?$".toRegex(), "")/*去掉多余的0*/.replace("[.]$".toRegex(), "");/*如最后一位是.则去掉*/
            }
            return@run this
        })
        (orderModel.quan?.qrcode ?: "").run {
            if (this.isNotEmpty()) {
                imageLists.add(CommonImageInfo(this))
            }
        }
        viewBinding.ivCouponType.setImageResource(coupon.second)
        viewBinding.tvCouponTip.text = SpannerHelper()
                .append("本单客户使用了")
                .append("${coupon.first}优惠券")
                .setForegroundColor(Color.BLACK)
                .setBold()
                .append(" ，请您务必拍摄优惠券照片或从相册上传至平台系统；")
                .create()
        checkContent()
    }

    override fun onViewClick() {
        viewBinding.toolbar.setRightOnClickListener {
            RouterActivity.start(context, OrderCouponListFragment::class.java)
        }
        // Re-upload always asks for image permission first; a denial is ignored.
        viewBinding.ivReUploadCoupon.clickNoRepeat {
            PermissionHelper.requestPermissions(activity = activity, permissionPair = PermissionHelper.PERMISSIONS_IMAGE, onGranted = {
                selectPhoto()
            }, onDenied = {
            })
        }
        // The placeholder opens the picker only while no image is held.
        viewBinding.ivUploadCouponDefault.clickNoRepeat {
            if (imageLists.isEmpty()) {
                PermissionHelper.requestPermissions(activity = activity, permissionPair = PermissionHelper.PERMISSIONS_IMAGE, onGranted = {
                    selectPhoto()
                }, onDenied = {
                })
            }
        }
        // Tapping the shown image previews the first entry.
        viewBinding.ivUploadCoupon.clickNoRepeat {
            if (imageLists.isNotEmpty()) {
                ImagePreviewHelper.start(activity, viewBinding.ivUploadCoupon, imageLists[0])
            }
        }
        // Each text change in either amount field re-evaluates the commit button.
        viewBinding.etDeposit.bindTextWatch()
        viewBinding.etNeedPay.bindTextWatch()
        viewBinding.tvCommit.clickNoRepeat {
            confirmUpload {
                // This indexes imageLists[0] directly and relies on checkContent enabling commit
                // only while the list is non-empty.
                viewModel.upload(quanId = quanId, orderId = orderId, amount = viewBinding.etDeposit.text.toString().trim(), weikuan = viewBinding.etNeedPay.text.toString().trim(), info = imageLists[0]) {
                    activity?.finish()
                }
            }
        }
    }

    /**
     * 确认上传
     */
    private fun confirmUpload(callback: () -> Unit) {
        // With no context the dialog is not shown and the callback never runs.
        context?.run {
            CommonDialog
                .Builder(this)
                .setCancelable(false)
                .setMessage("您的尾款支付金额为${viewBinding.etNeedPay.text.toString().trim()}元，是否继续提交？")
                .setOk("是") {
                    // Both buttons dismiss the dialog, but only "是" goes on to the upload.
                    it.cancel()
                    callback.invoke()
                }
                .setCancel("否") {
                    it.cancel()
                }
                .create()
                .show()
        }
    }

    /**
     * 输入变化时重新检查内容
     */
    private fun EditText.bindTextWatch() {
        this.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Only this hook is used, so checkContent runs while the text is changing.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkContent()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * 选择相片
     */
    fun selectPhoto() {
        // Opens the gallery for one image, excluding webp and gif, and compresses the pick with
        // Luban using an ignoreBy threshold of 100.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isWebp(false)
            .isGif(false).setCompressEngine(CompressFileEngine { context, source, call ->
                Luban.with(context).load(source).ignoreBy(100).setCompressListener(object : OnNewCompressListener {
                    override fun onStart() {
                    }

                    override fun onSuccess(source: String?, compressFile: File) {
                        call?.onCallback(source, compressFile.absolutePath)
                    }

                    override fun onError(source: String?, e: Throwable?) {
                        // A compression failure reports a null compressed path, so onResult falls
                        // back to the original or real path.
                        call?.onCallback(source, null)
                    }
                }).launch()
            })
            .isPreviewImage(false)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    result?.forEach {
                        // The path is chosen in this order: compressed, then original, then real;
                        // an empty string counts as missing.
                        var path = it?.compressPath
                        if (path.isNullOrEmpty()) {
                            path = it?.originalPath
                        }
                        if (path.isNullOrEmpty()) {
                            path = it?.realPath
                        }
                        // When all three paths are empty, the current image is kept.
                        path?.run {
                            imageLists.clear()
                            imageLists.add(CommonImageInfo().apply {
                                isLocal = true
                                filePath = this@run
                            })
                        }
                    }
                    // Runs even when result is null, so the views are refreshed after any returned
                    // pick.
                    checkContent()
                }

                override fun onCancel() {
                }
            })
    }

    override fun observeLiveData() {
    }

    /**
     * 根据图片和输入内容刷新界面与提交按钮状态
     */
    private fun checkContent() {
        if (imageLists.isNotEmpty()) {
            // Loads the first entry's url into the visible image view.
            ImageLoader.load(viewBinding.ivUploadCoupon, imageLists[0].url)
            viewBinding.ivUploadCoupon.visibility = View.VISIBLE
            // Status 2 shows the image without a re-upload option.
            if (quanStatus == 2) {
                viewBinding.ivReUploadCoupon.visibility = View.GONE
            } else {
                viewBinding.ivReUploadCoupon.visibility = View.VISIBLE
            }
            viewBinding.ivUploadCouponDefault.visibility = View.GONE
        } else {
            viewBinding.ivUploadCoupon.visibility = View.GONE
            viewBinding.ivReUploadCoupon.visibility = View.GONE
            viewBinding.ivUploadCouponDefault.visibility = View.VISIBLE
        }
        val depositAmount = viewBinding.etDeposit.text.toString().trim()
        val needPay = viewBinding.etNeedPay.text.toString().trim()
        // Commit needs an image, both amounts non-empty after trimming, and a status other than 2;
        // for example, clearing the deposit field disables it.
        if (imageLists.isNotEmpty()
                && depositAmount.isNotEmpty()
                && needPay.isNotEmpty()
                && quanStatus != 2) {
            viewBinding.tvCommit.isEnabled = true
            viewBinding.tvCommit.alpha = 1f
        } else {
            viewBinding.tvCommit.isEnabled = false
            // The disabled state is also shown visually, at 40% opacity.
            viewBinding.tvCommit.alpha = 0.4f
        }
    }
}
