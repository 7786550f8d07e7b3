/*
 * Turns either a gallery bitmap or a camera preview frame into a ZXing luminance source and runs a
 * QR-only reader over it, returning the decoded text or null. Both public overloads feed the
 * private decode, which tries HybridBinarizer first and GlobalHistogramBinarizer second, with both
 * attempts using the one shared hints map.
 */
package com.lorlador.kuaixiushifu.zxinglibrary.decode

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer

/**
 * 二维码解析：相机预览帧（YUV）或相册图片，解析不出为 null
 */
object QRCodeDecoder {

    /**
     * Limits the reader to QR codes, decodes payload bytes as UTF-8 and asks for the slower, more
     * thorough search.
     */
    private val hints = mapOf(
        DecodeHintType.CHARACTER_SET to "utf-8",
        DecodeHintType.TRY_HARDER to true,
        DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)
    )

    /**
     * 相册图片
     */
    fun decode(bitmap: Bitmap): String? {
        val width = bitmap.width
        val height = bitmap.height
        // One ARGB int per pixel, so a 1000x800 bitmap needs 800,000 entries.
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        return decode(RGBLuminanceSource(width, height, pixels))
    }

    /**
     * 相机预览帧（NV21，只用亮度部分）
     */
    fun decode(data: ByteArray, width: Int, height: Int): String? {
        // The crop rectangle is the whole frame and is not mirrored; only the first width*height
        // bytes, the Y plane of NV21, are read.
        return decode(PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))
    }

    private fun decode(source: LuminanceSource): String? {
        // A new reader per call means no decoder state is carried from one image to the next.
        val reader = MultiFormatReader()
        reader.setHints(hints)
        // 先用适合光照不均的二值化，不行再用全局直方图
        for (bitmap in listOf(BinaryBitmap(HybridBinarizer(source)), BinaryBitmap(GlobalHistogramBinarizer(source)))) {
            try {
                return reader.decodeWithState(bitmap).text
            } catch (e: ReaderException) {
                //换一种再试
            } finally {
                // Runs after both success and failure, so the second binarizer starts with a reset
                // reader.
                reader.reset()
            }
        }
        // Reached only when both binarizers threw ReaderException; any other exception propagates
        // to the caller.
        return null
    }
}
