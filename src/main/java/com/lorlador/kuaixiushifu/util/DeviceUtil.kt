/*
 * Looks up the running process's name by matching its pid, and reads the device's Android ID
 * through the application's content resolver.
 */
package com.lorlador.kuaixiushifu.util

import android.app.ActivityManager
import android.content.Context
import android.provider.Settings
import com.lorlador.kuaixiushifu.app.App

object DeviceUtil {

    /**
     * 获取当前进程名称
     */
    fun getCurProcessName(context: Context): String? {
        // Returns null when no listed process has this pid, or when the lookup throws, which
        // includes the process list being null.
        val pid = android.os.Process.myPid()
        try {
            val am =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningAppProcesses = am.runningAppProcesses
            for (processInfo in runningAppProcesses) {
                if (processInfo.pid == pid) {
                    return processInfo.processName
                }
            }
        } catch (ex: Exception) {
        }
        return null
    }

    /**
     * 获取设备标识符
     */
    fun getAndroidId(): String = Settings.System.getString(
        App.instance.contentResolver,
        Settings.Secure.ANDROID_ID
    ) ?: ""
}
