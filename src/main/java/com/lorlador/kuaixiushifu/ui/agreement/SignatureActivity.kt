/*
 * Captures a handwritten signature on a landscape screen, writes it to a PNG on a background
 * thread, uploads it, and passes the uploaded URL to the view model to be added to a PDF. The
 * progress dialog opens when saving starts. It is dismissed when the save fails, when the upload
 * fails, or when the view model callback returns. On a non-empty result, the description is posted
 * as a SignatureEvent and the screen closes.
 */
package com.lorlador.kuaixiushifu.ui.agreement

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.databinding.ActSignatureBinding
import com.lorlador.kuaixiushifu.model.SignatureEvent
import com.lorlador.kuaixiushifu.util.FileUtil
import com.lorlador.kuaixiushifu.util.PictureHelper
import com.lorlador.kuaixiushifu.util.StorageUtil
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast
import com.lorlador.kuaixiushifu.widget.ProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class SignatureActivity : BaseActivity<ActSignatureBinding, AgreementViewModel>() {

    /**
     * The file name is joined directly onto this string, with no separator added between them.
     */
    val desDir: String by lazy {
        StorageUtil.getDirPath("pdf")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).run {
            statusBarColor(R.color.white)     // 状态栏颜色
            statusBarDarkFont(true)     // 状态栏文字颜色
            init()
        }
    }


    override fun initEventAndData(savedInstanceState: Bundle?) {

    }

    override fun onViewClick() {
        viewBinding.apply {
            ivClose.clickNoRepeat { finish() }
            tvCancel.clickNoRepeat { finish() }
            tvResetSign.clickNoRepeat {
                signaturePad.clear()
            }
            tvSaveSign.clickNoRepeat {
                // Tapping save with nothing drawn does nothing at all, and no message is shown.
                if (!signaturePad.isEmpty) {
                    saveSignature()
                }
            }
        }
    }

    private fun saveSignature() {
        // The bitmap is taken on the main thread before the coroutine starts, then written on the
        // IO dispatcher. The elapsedRealtime suffix gives each save its own name, for example
        // signature_123456.png.
        val bitmap: Bitmap = viewBinding.signaturePad.getSignatureBitmap()
        lifecycleScope.launch {
            ProgressDialog.getInstance().show()
            val file = withContext(Dispatchers.IO) {
                FileUtil.saveBitmapToFile(bitmap, desDir + "signature_" + SystemClock.elapsedRealtime() + ".png")
            }
            // A null or missing file ends the flow here, so no upload is attempted.
            if (file == null || !file.exists()) {
                ProgressDialog.getInstance().dismiss()
                showToast("签名保存失败")
                return@launch
            }
            // If the upload fails, only the dialog is dismissed and no message is shown. If it
            // succeeds, the dialog stays up until the addSignatureToPdf callback runs.
            PictureHelper.uploadImage(file.absolutePath) { isSuccess, url ->
                if (isSuccess) {
                    addSignatureToPdf(url)
                } else {
                    ProgressDialog.getInstance().dismiss()
                }
            }
        }
    }

    fun addSignatureToPdf(url: String) {
        viewModel.addSignatureToPdf(url) { description ->
            ProgressDialog.getInstance().dismiss()
            // A null or empty description leaves the screen open with the drawing intact, so the
            // user can save again.
            if (!description.isNullOrEmpty()) {
                showToast("签名成功")
                EventBus.getDefault().post(SignatureEvent(description))
                viewBinding.signaturePad.clear()
                finish()
            }
        }
    }

    // Shows a centered toast unless the app process is known to be in the background
    private fun showToast(message: String) {
        if (message.isEmpty()) return
        val context = App.context
        var isBackground = false
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (info in activityManager.runningAppProcesses) {
                if (info.processName == context.packageName) {
                    // Any importance other than foreground counts as background. If the package is
                    // not listed or the lookup throws, isBackground stays false and the toast is
                    // shown.
                    isBackground = info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    break
                }
            }
        } catch (e: Exception) {
        }
        if (isBackground) return
        try {
            // Cancelling the previous toast keeps new messages from queuing behind it.
            toast?.cancel()
            toast = Toast.makeText(App.context, message, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }

    override fun observeLiveData() {

    }


    override fun onDestroy() {
        super.onDestroy()
        viewBinding.signaturePad.clear()
    }

}
