/*
 * Shows a QR code built from the "url" intent extra in two image views and lets the user share or
 * save a rendered panel. The share buttons hand clDlParentPanel to ShareHelper and toast only on
 * failure. tvSave just reveals clDialog; tvSave2 inside it asks for storage permission, then
 * renders the panel to a bitmap off the main thread and saves it. clDialog's visibility is the
 * shared state: ivClose and the back key hide it, and back finishes the activity only once it is
 * hidden. A private String extension shows toasts through one shared reference, so each toast
 * cancels the previous one.
 */
package com.lorlador.kuaixiushifu.ui.invite

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.base.NoViewModel
import com.lorlador.kuaixiushifu.databinding.ActInviteFriendQrCodeBinding
import com.lorlador.kuaixiushifu.util.PermissionHelper
import com.lorlador.kuaixiushifu.util.QRCodeUtil
import com.lorlador.kuaixiushifu.util.SaveImageToGallery
import com.lorlador.kuaixiushifu.util.ShareHelper
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.ext.covertBitmap
import com.lorlador.kuaixiushifu.util.toast as currentToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InviteFriendActivity :
    BaseActivity<ActInviteFriendQrCodeBinding, NoViewModel>() {


    override fun initEventAndData(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string, which is still passed to createQRCode.
        val url = intent.getStringExtra("url") ?: ""

        // The coroutine is tied to the activity lifecycle, and the single bitmap feeds both code
        // views.
        lifecycleScope.launch {
            val qrCodeBitmap = QRCodeUtil.createQRCode(url)
            viewBinding.ivCode.setImageBitmap(qrCodeBitmap)
            viewBinding.ivCode2.setImageBitmap(qrCodeBitmap)
        }
    }

    override fun onViewClick() {
        with(viewBinding) {
            tvShare.clickNoRepeat {
                // The callback reports only failure; a successful share gives no message.
                ShareHelper.shareImage(clDlParentPanel) { isShareSuccess ->
                    if (!isShareSuccess) {
                        "分享失败".showToast()
                    }
                }
            }

            tvShare2.clickNoRepeat {
                ShareHelper.shareImage(clDlParentPanel) { isShareSuccess ->
                    if (!isShareSuccess) {
                        "分享失败".showToast()
                    }
                }
            }

            tvSave.clickNoRepeat {
                // This only opens the dialog; the actual save is done by tvSave2 inside it.
                clDialog.isVisible = true
            }

            tvSave2.clickNoRepeat {
                // The save runs from the first lambda; the second lambda is empty.
                PermissionHelper.requestPermissions(
                    this@InviteFriendActivity,
                    PermissionHelper.PERMISSIONS_STORAGE,
                    {
                        //保存截图
                        GlobalScope.launch(Dispatchers.IO) {
                            // Rendering and writing run on the IO dispatcher, then switch to Main
                            // for the toast. GlobalScope keeps the save running even if the
                            // activity finishes.
                            SaveImageToGallery.saveImage(clDlParentPanel.covertBitmap())
                            withContext(Dispatchers.Main) {
                                "已保存至相册".showToast(true)
                            }
                        }
                    },
                    { }
                )
            }

            ivClose.clickNoRepeat {
                // isInvisible keeps the dialog's layout space, and the back-key path hides it the
                // same way.
                clDialog.isInvisible = true
            }

            // Consume clicks on the dialog area
            clDialog.clickNoRepeat {

            }
        }
    }

    override fun observeLiveData() {

    }

    /**
     * The back key first hides an open dialog and otherwise finishes; returning true consumes it.
     * Other keys get the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Other keys go straight to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event)
        if (viewBinding.clDialog.isVisible) {
            viewBinding.clDialog.isInvisible = true
        } else {
            finish()
        }
        return true
    }
}

/**
 * Shows this text as a centered toast unless the app process is known to be in the background.
 * With [isSuccess] a custom view with the ok icon is used.
 */
private fun String.showToast(isSuccess: Boolean = false) {
    // Empty text shows nothing.
    if (isEmpty()) return
    val context = App.context
    var isBackground = false
    // If the lookup throws or the package isn't listed, isBackground stays false and the toast is
    // shown.
    try {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (info in activityManager.runningAppProcesses) {
            if (info.processName == context.packageName) {
                isBackground =
                    info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                break
            }
        }
    } catch (e: Exception) {
    }
    if (isBackground) return
    try {
        // Cancelling the previous toast keeps rapid messages from queuing behind each other.
        currentToast?.cancel()
        if (isSuccess) {
            val newToast = Toast(App.context)
            newToast.duration = Toast.LENGTH_SHORT
            newToast.setGravity(Gravity.CENTER, 0, 0)
            // The view is inflated with no parent because the toast owns it.
            val view = LayoutInflater.from(App.context).inflate(R.layout.toast_custom_view, null)
            view.findViewById<ImageView>(R.id.iv_tip).setImageResource(R.mipmap.toast_ok)
            view.findViewById<TextView>(R.id.tv_tip).text = this
            newToast.view = view
            newToast.show()
            currentToast = newToast
        } else {
            // The plain path stores the new toast too, so the next call can cancel it.
            currentToast = Toast.makeText(App.context, this, Toast.LENGTH_SHORT)
            currentToast?.setGravity(Gravity.CENTER, 0, 0)
            currentToast?.show()
        }
    } catch (e: Exception) {
    }
}
