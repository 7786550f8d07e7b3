/*
 * Pairs each permission set with a Chinese rationale message and runs a request flow through
 * XXPermissions. A caller passes one pair to the public requestPermissions, and the private
 * overload works out which permissions are still denied. If none are, it calls onGranted at once.
 * Otherwise it shows a non-cancelable rationale dialog, or skips the dialog, before making the
 * system request. The result is mapped onto the two callbacks, and a permanent denial that comes
 * back quickly can open the permission settings page.
 */
package com.lorlador.kuaixiushifu.util

import android.annotation.SuppressLint
import android.app.Activity
import android.os.SystemClock
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lorlador.kuaixiushifu.widget.dialog.CommonDialog

object PermissionHelper {
    /**
     * In each pair, first is the array of permissions to request and second is the message shown
     * in the rationale dialog.
     */
    val PERMISSIONS_IMAGE: Pair<Array<String?>, String> = Pair(
        arrayOf(
            Permission.READ_MEDIA_IMAGES,
            Permission.CAMERA,
            Permission.WRITE_EXTERNAL_STORAGE
        ), "为了保证您正常使用选择图片与拍照功能，需要读取相册权限、获取相机权限及存储权限，请允许"
    )

    val PERMISSIONS_IMAGE_2: Pair<Array<String?>, String> =
        Pair(arrayOf(Permission.READ_MEDIA_IMAGES), "为了保证您正常使用选择图片，需要读取相册权限，请允许")


    val PERMISSIONS_CAMERA_ONLY: Pair<Array<String?>, String> =
        Pair(arrayOf(Permission.CAMERA), "为了保证您正常使用相机功能，需要获取相机权限，请允许")

    val PERMISSIONS_CAMERA_SCAN: Pair<Array<String?>, String> =
        Pair(arrayOf(Permission.CAMERA), "为了保证您正常使用扫码功能，需要获取相机权限，请允许")

    val PERMISSIONS_CAMERA: Pair<Array<String?>, String> = Pair(
        arrayOf(Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE),
        "为了保证您正常使用相机功能，需要获取相机权限与存储权限，请允许"
    )

    /**
     * 定位权限
     */
    val PERMISSION_LOCATION: Pair<Array<String?>, String> = Pair(
        arrayOf(
            Permission.ACCESS_COARSE_LOCATION,
            Permission.ACCESS_FINE_LOCATION
        ), "为了保证您正常使用位置信息，需要读取定位权限，请允许"
    )

    val PERMISSIONS_STORAGE: Pair<Array<String?>, String> = Pair(
        arrayOf(
            Permission.READ_MEDIA_VIDEO,
            Permission.READ_MEDIA_AUDIO,
            Permission.READ_MEDIA_IMAGES
        ), "为了保证您正常使用，需获取存储权限，请允许"
    )

    /**
     * 检查是否已经授权了权限
     */
    fun checkPermission(activity: Activity, permissions: Array<String>): Boolean {
        // getDenied returns the subset that is not yet granted, so an empty list means every
        // permission is already held.
        return XXPermissions.getDenied(
            activity, permissions
        ).isEmpty()
    }

    fun requestPermissions(
        activity: Activity?,
        permissionPair: Pair<Array<String?>, String>,
        onGranted: () -> Unit,
        onDenied: (never: Boolean) -> Unit,
        showDialog: Boolean = true,
        neverRequest: Boolean = true
    ) {
        requestPermissions(
            activity,
            permissionPair.first,
            permissionPair.second,
            onGranted,
            onDenied,
            showDialog,
            neverRequest
        )
    }

    @SuppressLint("CheckResult")
    private fun requestPermissions(
        activity: Activity?,
        permissions: Array<String?>,
        permissionDesc: String?,
        onGranted: () -> Unit,
        onDenied: (never: Boolean) -> Unit,
        showDialog: Boolean = true,
        neverRequest: Boolean = true
    ) {
        // A null or finishing activity returns silently, so neither callback is invoked.
        if (activity == null || activity.isFinishing) {
            return
        }
        val unGranted = XXPermissions.getDenied(
            activity, permissions
        )
        if (unGranted.isEmpty()) {
            onGranted()
        } else if (showDialog) {
            // The dialog cannot be cancelled, so the user must press a button; pressing cancel
            // reports onDenied(false) without making any system request.
            CommonDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage(permissionDesc ?: "")
                .setCancelable(false)
                .setCancel("取消",
                    object : CommonDialog.OnClickListener {
                        override fun onClick(dialog: CommonDialog) {
                            onDenied(false)
                            dialog.dismiss()
                        }
                    })
                .setOk("确定",
                    object : CommonDialog.OnClickListener {
                        override fun onClick(dialog: CommonDialog) {
                            dialog.dismiss()
                            // Only the permissions that are still denied are requested, and only
                            // after the rationale dialog is dismissed.
                            startRequestPermissions(
                                activity,
                                unGranted,
                                onGranted,
                                onDenied,
                                neverRequest = neverRequest
                            )
                        }
                    }).create().show()
        } else {
            startRequestPermissions(
                activity,
                unGranted,
                onGranted,
                onDenied,
                neverRequest,
            )
        }
    }

    /**
     * Elapsed-realtime mark for the start of the latest request, shared across all requests made
     * through this object; onDenied reads it to measure how quickly the denial came back.
     */
    private var requestPermissionTime: Long = 0

    private fun startRequestPermissions(
        activity: Activity,
        permissions: MutableList<String>,
        onGranted: () -> Unit,
        onDenied: (never: Boolean) -> Unit,
        neverRequest: Boolean = true
    ) {
        requestPermissionTime = SystemClock.elapsedRealtime()
        XXPermissions.with(activity)
            .permission(permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // all is false when only part of the set was granted, and that partial grant
                    // is reported as a non-permanent denial.
                    if (all) {
                        onGranted()
                    } else {
                        onDenied(false)
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // The caller is told first, with never set to what the library reported; the
                    // settings jump, if any, follows.
                    onDenied(never)
                    // When neverRequest is false, a permanent denial never leads to the settings
                    // page.
                    if (!neverRequest) return
                    // The settings page opens only for a permanent denial that arrives within 500
                    // ms of the request start. For example, a denial 300 ms after the request
                    // opens settings, but one after 800 ms does not.
                    if (never && !activity.isFinishing && (SystemClock.elapsedRealtime() - requestPermissionTime < 500)) {
                        XXPermissions.startPermissionActivity(
                            activity, permissions
                        )
                    }
                }
            })
    }
}
