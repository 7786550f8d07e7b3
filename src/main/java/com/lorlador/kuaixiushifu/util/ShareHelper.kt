/*
 * Shares a snapshot of a view as a PNG through the system share sheet. A main-thread coroutine
 * renders and saves the view on IO and turns the saved file into a FileProvider content URI. Back
 * on the main thread, it wraps an ACTION_SEND intent in a chooser and starts it from the current
 * activity. The callback gets false for a missing bitmap, a failed save, no matching handler or
 * any exception, and true otherwise.
 */
package com.lorlador.kuaixiushifu.util

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import androidx.core.content.FileProvider
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.app.AppManager
import com.lorlador.kuaixiushifu.util.ext.covertBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @description 分享工具
 */
object ShareHelper {

    /**
     * 分享图片
     */
    fun shareImage(view: View, callback: ((Boolean) -> Unit)) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Capturing and writing the bitmap stay off the main thread; a null result means
                // either step produced nothing.
                val imageUri = withContext(Dispatchers.IO) {
                    var uri: Uri? = null
                    val bitmap = view.covertBitmap()
                    if (bitmap != null) {
                        val item =
                            FileUtil.saveBitmapToFile(
                                bitmap,
                                StorageUtil.getDirPath("share") + "share_${SystemClock.elapsedRealtime()}.png"
                            )
                        if (item != null) {
                            // The authority must name a FileProvider registered as packageName
                            // plus .fileprovider, otherwise getUriForFile throws and the catch
                            // below reports false.
                            uri = FileProvider.getUriForFile(
                                App.context,
                                App.context.packageName + ".fileprovider",
                                item
                            )
                        }
                    }
                    uri
                }

                if (imageUri == null) {
                    callback.invoke(false)
                } else {
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "image/*"
                        putExtra(Intent.EXTRA_STREAM, imageUri) // 设置分享的文件
                        // Without this grant the receiving app cannot read the content URI.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // 设置临时权限给第三方应用
                    }

                    val resultIntent = Intent.createChooser(intent, "快修师傅")
                    // The check runs on the plain send intent, not on the chooser. When no current
                    // activity exists, nothing starts, yet the callback still gets true.
                    if (intent.resolveActivity(App.context.packageManager) != null) {
                        AppManager.getCurrentActivity()?.startActivity(resultIntent)
                        callback.invoke(true)
                    } else {
                        callback.invoke(false)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                callback.invoke(false)
            }
        }
    }
}
