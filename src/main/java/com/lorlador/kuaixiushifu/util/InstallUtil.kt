/*
 * Checks whether a package is installed by asking the app context's package manager for its info;
 * any exception from that lookup, such as for an unknown package, is caught and reported as false.
 */
package com.lorlador.kuaixiushifu.util

import com.lorlador.kuaixiushifu.app.App

object InstallUtil {

    const val GAODE_PACKAGE_NAME = "com.autonavi.minimap"
    const val BAIBU_PACKAGE_NAME = "com.baidu.BaiduMap"


    fun isInstallGaoDe(): Boolean {
        return isInstall(GAODE_PACKAGE_NAME)
    }

    fun isInstallBaiDu(): Boolean {
        return isInstall(BAIBU_PACKAGE_NAME)
    }

    fun isInstall(pkgName: String): Boolean {
        return try {
            App.getContext().packageManager.getPackageInfo(pkgName, 0) != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
