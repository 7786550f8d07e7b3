/*
 * Scans QR codes from the legacy Camera preview or from a picked gallery image, and hands the
 * first decoded text to the transfer screen. The camera opens once a surface exists and the
 * activity is resumed, and it closes on pause or when the surface is lost. While the camera is
 * open, requestFrame grabs one preview frame at a time, decodes it off the main thread and
 * reschedules itself until a result arrives. Gallery images are downsampled and decoded on the IO
 * dispatcher. Both paths end in handleDecode, which lets only one result through.
 */
@file:Suppress("DEPRECATION")

package com.lorlador.kuaixiushifu.zxinglibrary.android

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.SurfaceHolder
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.base.NoViewModel
import com.lorlador.kuaixiushifu.databinding.ActivityCaptureBinding
import com.lorlador.kuaixiushifu.ui.transfer.MasterTransferActivity
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.showToast
import com.lorlador.kuaixiushifu.zxinglibrary.decode.QRCodeDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 扫一扫：相机预览逐帧解析二维码，也可从相册选图解析；扫到师傅收款码后去转账
 */
class CaptureActivity : BaseActivity<ActivityCaptureBinding, NoViewModel>(), SurfaceHolder.Callback {

    /**
     * Non-null only between a successful openCamera and closeCamera; requestFrame and
     * switchFlashLight do nothing while it is null.
     */
    private var camera: Camera? = null
    /**
     * onResume reopens the camera only when the surface already exists; otherwise surfaceCreated
     * opens it.
     */
    private var hasSurface = false
    private var isFlashOn = false
    // 已扫到结果，不再解析
    private var handled = false
    private val frameHandler = Handler(Looper.getMainLooper())

    override fun initEventAndData(savedInstanceState: Bundle?) {
        // 没有闪光灯的设备不显示手电筒
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            viewBinding.flashLightLayout.visibility = View.GONE
        }
        viewBinding.previewView.holder.addCallback(this)
    }

    override fun observeLiveData() {
    }

    override fun onViewClick() {
        viewBinding.flashLightLayout.clickNoRepeat {
            switchFlashLight()
        }
        viewBinding.albumLayout.clickNoRepeat {
            val intent = Intent(Intent.ACTION_PICK)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(intent, REQUEST_ALBUM)
        }
    }

    override fun onResume() {
        super.onResume()
        if (hasSurface) openCamera(viewBinding.previewView.holder)
    }

    override fun onPause() {
        closeCamera()
        super.onPause()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        if (!hasSurface) {
            hasSurface = true
            openCamera(holder)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        hasSurface = false
        closeCamera()
    }

    private fun openCamera(holder: SurfaceHolder) {
        // Both onResume and surfaceCreated call this, so the check keeps an open camera from being
        // opened twice.
        if (camera != null) return
        try {
            // Camera.open returns null on devices without a back-facing camera, and the method
            // then gives up silently.
            val camera = Camera.open() ?: return
            this.camera = camera
            val parameters = camera.parameters
            if (parameters.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                camera.parameters = parameters
            }
            camera.setDisplayOrientation(90)
            camera.setPreviewDisplay(holder)
            camera.startPreview()
            requestFrame()
        } catch (e: Exception) {
            // The field is already set at this point, so closeCamera releases a half-configured
            // camera.
            closeCamera()
            "相机打开失败，请检查相机权限".showToast()
        }
    }

    private fun closeCamera() {
        // Pending retries are removed and the field is cleared before release, so any retry that
        // still runs finds no camera and stops.
        frameHandler.removeCallbacksAndMessages(null)
        val camera = camera ?: return
        this.camera = null
        isFlashOn = false
        viewBinding.flashLightTv.text = "打开手电筒"
        try {
            camera.setOneShotPreviewCallback(null)
            camera.stopPreview()
            camera.release()
        } catch (e: Exception) {
        }
    }

    /**
     * 取一帧预览解析，没解析出来过一会儿再取下一帧
     */
    private fun requestFrame() {
        val camera = camera ?: return
        if (handled) return
        // A one-shot callback delivers a single frame, and each frame either ends the loop with a
        // result or schedules the next request FRAME_INTERVAL later. Example: with no code in
        // view, frames are taken about every 300 ms plus decode time.
        camera.setOneShotPreviewCallback { data, cam ->
            val size = try {
                cam.parameters.previewSize
            } catch (e: Exception) {
                null
            }
            if (data == null || size == null) {
                frameHandler.postDelayed({ requestFrame() }, FRAME_INTERVAL)
                return@setOneShotPreviewCallback
            }
            // Decoding runs on Dispatchers.Default inside lifecycleScope, which cancels it when
            // the activity is destroyed.
            lifecycleScope.launch {
                val text = withContext(Dispatchers.Default) {
                    QRCodeDecoder.decode(data, size.width, size.height)
                }
                if (text.isNullOrEmpty()) {
                    frameHandler.postDelayed({ requestFrame() }, FRAME_INTERVAL)
                } else {
                    handleDecode(text)
                }
            }
        }
    }

    /**
     * 手电筒开关
     */
    private fun switchFlashLight() {
        val camera = camera ?: return
        try {
            val parameters = camera.parameters
            // isFlashOn and the label change only after the parameters are applied, so a failure
            // leaves them matching the camera.
            parameters.flashMode = if (isFlashOn) Camera.Parameters.FLASH_MODE_OFF else Camera.Parameters.FLASH_MODE_TORCH
            camera.parameters = parameters
            isFlashOn = !isFlashOn
            viewBinding.flashLightTv.text = if (isFlashOn) "关闭手电筒" else "打开手电筒"
        } catch (e: Exception) {
            "手电筒打开失败".showToast()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && uri != null) {
            decodeImage(uri)
        }
    }

    /**
     * 相册图片解析
     */
    private fun decodeImage(uri: Uri) {
        lifecycleScope.launch {
            val text = withContext(Dispatchers.IO) {
                try {
                    // 大图先缩小，边长不超过 1024
                    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    // The first pass reads only the image bounds and uses up the stream, so a
                    // second stream is opened for the real decode.
                    contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
                    var sample = 1
                    // Example: a 4000x3000 image doubles sample to 2 (2000 wide, still too big)
                    // and then to 4 (1000x750), so it decodes at a quarter of its size.
                    while (options.outWidth / sample > 1024 || options.outHeight / sample > 1024) sample *= 2
                    val bitmap = contentResolver.openInputStream(uri)?.use {
                        BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
                    }
                    // A null bitmap or any exception gives null text, which shows the failure
                    // toast.
                    bitmap?.let { QRCodeDecoder.decode(it) }
                } catch (e: Exception) {
                    null
                }
            }
            if (text.isNullOrEmpty()) {
                "抱歉，解析失败，换个图片试试".showToast()
            } else {
                handleDecode(text)
            }
        }
    }

    /**
     * 扫码结果：师傅的收款码去转账，收款人由服务端按码查出，不是收款码时在转账页提示
     */
    private fun handleDecode(text: String) {
        // Camera frames and the album result can both arrive here; handled is never cleared, so
        // only the first result passes, and nothing happens once the activity is finishing.
        if (handled || isFinishing) return
        handled = true
        MasterTransferActivity.start(this, text)
        finish()
    }

    companion object {
        private const val REQUEST_ALBUM = 1001
        private const val FRAME_INTERVAL = 300L
    }
}
