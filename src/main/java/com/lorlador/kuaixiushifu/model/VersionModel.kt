/*
 * Holds update info; fields default empty or zero, APK name preset; Java-serializable.
 */
package com.lorlador.kuaixiushifu.model

import java.io.Serializable

data class VersionModel(
    var androidDownloadUrl : String = "",
    var flag : Int = 0,
    var message : String = "",
    var updateApkName : String = "kuaixiu_shifu.apk"
): Serializable
