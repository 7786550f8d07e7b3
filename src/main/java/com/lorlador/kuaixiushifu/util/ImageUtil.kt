/*
 * Blurs a bitmap by shrinking it and running the RenderScript intrinsic blur on the smaller copy,
 * so the result keeps the reduced size.
 */
package com.lorlador.kuaixiushifu.util

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import kotlin.math.roundToInt

object ImageUtil {
    @Throws(OutOfMemoryError::class)
    fun blurBitmap(context: Context?, image: Bitmap, blurRadius: Float, scale: Float): Bitmap {
        try {
            // At scale 0.25 a 400x300 image becomes 100x75.
            val width = (image.width * scale).roundToInt()
            val height = (image.height * scale).roundToInt()
            val scaledBitmap = Bitmap.createScaledBitmap(image, width, height, false)
            // The script writes into this copy rather than into the scaled input.
            val blurredBitmap: Bitmap = Bitmap.createBitmap(scaledBitmap)
            val rs = RenderScript.create(context)
            val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            val allocationIn = Allocation.createFromBitmap(rs, scaledBitmap)
            val allocationOut = Allocation.createFromBitmap(rs, blurredBitmap)
            // Radii outside 0 to 25 make this throw, landing in the catch.
            blurScript.setRadius(blurRadius)
            blurScript.setInput(allocationIn)
            blurScript.forEach(allocationOut)
            allocationOut.copyTo(blurredBitmap)
            allocationOut.destroy()
            allocationIn.destroy()
            blurScript.destroy()
            rs.destroy()
            return blurredBitmap
        } catch (e: Exception) {
            // Exceptions fall back to the unblurred input; OutOfMemoryError is not an Exception,
            // so it reaches the caller.
            e.printStackTrace()

        }

        return image
    }
}
