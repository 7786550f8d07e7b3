/*
 * Writes a bitmap as a full-quality JPEG into the public DCIM folder under a timestamped name,
 * then asks the media scanner to index it. It returns the written file, or null after printing the
 * stack trace when writing throws.
 */
package com.lorlador.kuaixiushifu.util

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import com.lorlador.kuaixiushifu.app.App
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

object SaveImageToGallery {
    fun saveImage(bitmap: Bitmap): File? {
        //获取系统图片存放的路径
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/"
        //创建一个目录
        val dir: File = File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        //文件转换
        val picFile = File(path, "kxsf_" + System.currentTimeMillis() + ".JPG")
        try {
            FileOutputStream(picFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
            //保存图片后发送广播通知更新数据库
            val uri: Uri = Uri.parse("file://" + picFile.getAbsolutePath())
            // Sent only after use has closed the stream, so the scanner sees the finished file.
            App.context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            return picFile
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
