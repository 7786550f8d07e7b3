/*
 * Reads process and package state: whether this app's process is in the foreground, and its
 * version name and code.
 */
package com.lorlador.kuaixiushifu.util.ext

import android.app.ActivityManager
import android.content.Context

/**判断应用是否在后台
 */
fun Context.isBackground(): Boolean = try {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    var isInBackground = false
    val runningAppProcesses = activityManager.runningAppProcesses
    val iterator = runningAppProcesses.iterator()
    while (iterator.hasNext()) {
        val runningProcessInfo = iterator.next()
        // Only the process named after the package is checked. If none matches, or any exception
        // is thrown, the result is false.
        if (runningProcessInfo.processName == packageName) {
            isInBackground = runningProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            break
        }
    }
    isInBackground
} catch (e: Exception) {
    false
}

val Context.versionName: String
    get() = packageManager.getPackageInfo(packageName, 0).versionName

val Context.versionCode: Long
    get() = if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
            packageManager.getPackageInfo(packageName, 0).versionCode.toLong()
        } else {
            packageManager.getPackageInfo(packageName, 0).longVersionCode
        }
