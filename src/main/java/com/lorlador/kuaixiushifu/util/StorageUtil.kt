/*
 * Resolves and creates app storage directories under a kuaixiu root. The root is taken from the
 * app-specific external files directory, or from internal filesDir when that is unavailable, and
 * is cached after the first call. getFile and getDirPath build subdirectories on that root and
 * create them on demand.
 */
package com.lorlador.kuaixiushifu.util

import android.text.TextUtils
import com.lorlador.kuaixiushifu.app.App
import java.io.File

/**
 * @description 存储工具类
 */
object StorageUtil {
    private const val storageRootName = "kuaixiu"  // 存储根目录
    /**
     * Empty until the first getStorageRoot call; after it, the value always ends with a separator.
     */
    private var storageRoot = ""

    /**
     * 获取存储根目录 如[/sdcard/Android/data/com.lorlador.kuaixiushifu/files/kuaixiu/]
     */
    fun getStorageRoot(): String {
        if (TextUtils.isEmpty(storageRoot)) {
            val spaRootDir = App.context.getExternalFilesDir(storageRootName)
            // getExternalFilesDir returns null when shared storage is not available.
            storageRoot = if (spaRootDir == null) {
                App.context.filesDir.path + File.separator
            } else {
                spaRootDir.path + File.separator
            }
        }
        return storageRoot
    }

    /**
     * path --> [缓存目录路径]
     * sub:[local]   --->   [路径：/sdcard/Android/data/com.lorlador.kuaixiushifu/files/kuaixiu/local/]
     */
    fun getDirPath(path: String): String {
        // The trailing separator lets callers append a file name directly, as ShareHelper does
        // with getDirPath("share").
        return getFile(path).path + File.separator
    }


    /**
     * 如[路径：/sdcard/Android/data/com.lorlador.kuaixiushifu/files/kuaixiu/target]
     *
     * @param path :例如[[/imageCache/photos]
     */
    fun getFile(path: String): File {
        // path is appended as-is, so root .../kuaixiu/ with path "share" gives .../kuaixiu/share.
        var result = File(getStorageRoot() + path)
        if (!result.exists()) {
            val success = result.mkdirs()
            if (!success) {
                // When mkdirs fails, the path is rebuilt under filesDir and that directory is
                // created before being returned.
                result = File(App.context.filesDir.absolutePath + File.separator + path)
                result.mkdirs()
            }
        }
        return result
    }
}
