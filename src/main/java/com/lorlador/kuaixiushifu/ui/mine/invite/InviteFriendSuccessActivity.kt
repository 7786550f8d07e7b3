/*
 * Shows a screen whose one handled interaction is a debounced tap on tvWechat, which shows a fixed
 * message as a centered toast through a file-private String extension. The extension looks this
 * package up in the running-process list and skips the toast when that process is not in the
 * foreground.
 */
package com.lorlador.kuaixiushifu.ui.mine.invite

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.base.NoViewModel
import com.lorlador.kuaixiushifu.databinding.ActInviteFriendSuccessBinding
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast

class InviteFriendSuccessActivity : BaseActivity<ActInviteFriendSuccessBinding, NoViewModel>() {

    override fun initEventAndData(savedInstanceState: Bundle?) {

    }

    override fun observeLiveData() {

    }

    override fun onViewClick() {
        viewBinding.tvWechat.clickNoRepeat {
            "跳转微信公众号".showToast()
        }
    }
}

/** Shows a centered short toast unless the app process is known to be in the background. */
private fun String.showToast() {
    if (isEmpty()) return
    val context = App.context
    var isBackground = false
    try {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses: List<ActivityManager.RunningAppProcessInfo> = activityManager.runningAppProcesses
        for (info in runningAppProcesses) {
            if (info.processName == context.packageName) {
                // Only the first process whose name equals the package name is checked; if none
                // matches, isBackground stays false and the toast is shown.
                isBackground = info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                break
            }
        }
    } catch (e: Exception) {
        // If the process query throws, the code treats the app as being in the foreground, so the
        // message is still shown.
        isBackground = false
    }
    if (!isBackground) {
        try {
            // The previous toast in the shared util property is cancelled first, so quick repeated
            // calls show only the newest message instead of queuing them.
            toast?.cancel()
            toast = Toast.makeText(App.context, this, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        } catch (e: Exception) {
        }
    }
}
