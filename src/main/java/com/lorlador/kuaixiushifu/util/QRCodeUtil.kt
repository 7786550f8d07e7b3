/*
 * Renders text into a square black-and-white QR code bitmap on the IO dispatcher. It returns null
 * instead of throwing when anything fails. ZXing encodes the text into a bit matrix, each cell
 * becomes an opaque black or white ARGB pixel, and the pixel array fills a new bitmap of the
 * requested size.
 */
package com.lorlador.kuaixiushifu.util

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.lorlador.kuaixiushifu.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 二维码生成工具类
 * 本地生成二维码，不网络请求
 */
object QRCodeUtil {
    /**
     * 生成二维码
     * @param content 二维码内容
     * @param size 宽高，默认 203dp 换算成的像素
     * @return 二维码图片，生成失败时为 null
     */
    suspend fun createQRCode(
        content: String,
        size: Int = (App.context.resources.displayMetrics.density * 203f + 0.5f).toInt()
    ): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                val hints = HashMap<EncodeHintType, Any>()
                hints[EncodeHintType.CHARACTER_SET] = "utf-8"  // 文字编码
                // Level H is the highest ZXing error correction level, so the code can still scan
                // when partly covered or damaged.
                hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
                hints[EncodeHintType.MARGIN] = 2 // 白边距
                val qrCodeWriter = QRCodeWriter()
                // Width and height are both size, so the matrix is at least size by size and the
                // loops below stay in bounds.
                val bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, size, size, hints)
                val pixels = IntArray(size * size)
                for (y in 0 until size) {
                    for (x in 0 until size) {
                        if (bitMatrix.get(x, y)) {
                            // Row-major index: with size 400, cell (3, 2) goes to 2 * 400 + 3 =
                            // 803.
                            pixels[y * size + x] = 0xFF000000.toInt()
                        } else {
                            pixels[y * size + x] = 0xFFFFFFFF.toInt()
                        }
                    }
                }
                Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply {
                    setPixels(pixels, 0, size, 0, 0, size, size)
                }
            } catch (e: Exception) {
                // Any exception, such as one thrown by encode for content it cannot take, becomes
                // null for the caller.
                null
            }
        }
    }
}
