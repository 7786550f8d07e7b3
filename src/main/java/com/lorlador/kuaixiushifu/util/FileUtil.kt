/*
 * Reads asset text, copies files byte for byte and writes bitmaps to disk. copyAndReplaceFile
 * normalises path separators and checks the source before handing off to copyFile, which reports
 * failure as false rather than throwing.
 */
package com.lorlador.kuaixiushifu.util

import android.graphics.Bitmap
import com.lorlador.kuaixiushifu.app.App
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader

object FileUtil {

    /**
     * 读取asset文件
     */
    fun getAssetsJson(fileName: String): String {
        val stringBuilder = java.lang.StringBuilder()
        try {
            BufferedReader(
                InputStreamReader(App.context.assets.open(fileName))
            ).use { bf ->
                var line = ""
                // Line breaks are dropped, so a multi-line asset comes back as one string. On any
                // failure the text read so far is returned, and that may be empty.
                while (bf.readLine().also { if (it != null) line = it } != null) {
                    stringBuilder.append(line)
                }
            }
        } catch (e: Exception) {
        }
        return stringBuilder.toString()
    }

    /**
     * 拷贝文件
     */
    fun copyFile(srcPath: String, desPath: String): Boolean {
        var fis: FileInputStream? = null
        var fos: FileOutputStream? = null

        // FileOutputStream truncates an existing destination. A missing source or an unwritable
        // destination raises an IOException, which gives false.
        return try {
            fis = FileInputStream(srcPath)
            fos = FileOutputStream(desPath)
            val inBuf = ByteArray(1024)

            while (true) {
                val len = fis.read(inBuf)
                // read returns -1 at end of stream, which ends the loop of 1024-byte chunks.
                if (len <= 0) {
                    break
                }
                fos.write(inBuf, 0, len)
            }
            fis.close()
            fos.close()
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        } finally {
            // Closes whichever streams were opened when an exception cut the copy short.
            try {
                fis?.close()
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 文件拷贝
     * 文件源路径：srcPath
     * 目的地：desPath
     */
    @Throws(Exception::class)
    fun copyAndReplaceFile(srcPath: String, desPath: String): Boolean {
        // Backslashes become forward slashes, so dir\a.png becomes dir/a.png, before either path
        // is used.
        val tempSrcPath = separatorReplace(srcPath)
        val tempDesPath = separatorReplace(desPath)

        // A source that is missing or is a directory throws here, instead of reaching copyFile and
        // returning false.
        if (!File(tempSrcPath).isFile) {
            throw Exception("source file not found!")
        }

        return copyFile(tempSrcPath, tempDesPath)
    }

    fun separatorReplace(path: String) = path.replace("\\", "/")

    /**
     * 保存图片到本地，生成文件
     */
    fun saveBitmapToFile(bitmap: Bitmap, filePath: String): File? {
        try {
            val file = File(filePath)
            // PNG is lossless, so the quality value 100 has no effect on the written bytes.
            FileOutputStream(file).use { bos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
                bos.flush()
            }
            return file
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }
}
