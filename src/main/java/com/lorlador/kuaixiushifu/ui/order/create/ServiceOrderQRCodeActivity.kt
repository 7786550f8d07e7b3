/*
 * Shows a QR code for the string passed in the "url" extra. If the extra is absent, an empty
 * string is used. The bitmap is built in a lifecycle-bound coroutine and then put into ivCode.
 */
package com.lorlador.kuaixiushifu.ui.order.create

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.databinding.ActServiceOrderQrCodeBinding
import com.lorlador.kuaixiushifu.util.QRCodeUtil
import kotlinx.coroutines.launch

/**
 * 二维码
 */
class ServiceOrderQRCodeActivity : BaseActivity<ActServiceOrderQrCodeBinding, ServiceOrderViewModel>() {
    override fun initEventAndData(savedInstanceState: Bundle?) {
        val qrCode = intent.getStringExtra("url") ?: ""
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the work stops if the activity is destroyed.
            val qrBitmap = QRCodeUtil.createQRCode(qrCode)
            viewBinding.ivCode.setImageBitmap(qrBitmap)
        }
    }

    override fun observeLiveData() {

    }

    override fun onViewClick() {
    }
}
