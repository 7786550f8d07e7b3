/*
 * Runs the login screen. It checks the agreement checkbox, the phone number and the password, then
 * passes them to LoginViewModel.login. When loginSuccessLiveData emits, it opens MainActivity and
 * closes itself. Every message goes through showToast, which skips the toast when the app is in
 * the background and replaces any toast still on screen. The two policy links open
 * WebViewActivity, and the toolbar's right button opens RegisterFragment through RouterActivity.
 */
package com.lorlador.kuaixiushifu.ui.login

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.databinding.ActLoginBinding
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.ui.main.MainActivity
import com.lorlador.kuaixiushifu.ui.register.RegisterFragment
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import com.lorlador.kuaixiushifu.ui.webview.WebViewActivity
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.toast

class LoginActivity : BaseActivity<ActLoginBinding, LoginViewModel>() {
    /**
     * Starts false for each new instance, so the user must tap ivCheck before login() will go past
     * its first check.
     */
    private var isAgreeProtocol = false//是否同意协议
    private var isPopFlag = false
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        //启动参数
        const val PARAM_MSG="PARAM_MSG"

    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        // A null intent or a missing extra gives null, and the next line also skips an empty
        // string, so no blank toast appears.
        val param=if (intent!=null&&intent.hasExtra(PARAM_MSG))intent.getStringExtra(PARAM_MSG) else  null
        if (param!=null&& param.isNotEmpty()){
            showToast { Toast.makeText(it, param, Toast.LENGTH_SHORT) }
        }
    }

    override fun onViewClick() {
        viewBinding.apply {
            tvLogin.clickNoRepeat {
                login()
            }
            ivCheck.setOnClickListener {
                isAgreeProtocol = !isAgreeProtocol
                // The icon always follows the flag, so checked means login is allowed.
                ivCheck.setImageResource(if (isAgreeProtocol) R.mipmap.login_checked else R.mipmap.login_check)
            }
            tvUserProtocol.clickNoRepeat {
                WebViewActivity.start(context, HttpUrl.WEB_USER_PROTOCl)
            }
            tvPrivatePolicy.clickNoRepeat {
                WebViewActivity.start(context, HttpUrl.WEB_PRIVATE_POLICY)
            }
            toolbar.setRightOnClickListener {
                RouterActivity.start(context,RegisterFragment::class.java)
            }
        }
    }

    /**
     * Checks run in order: agreement, non-empty phone, phone format, password. The first failure
     * toasts and returns, so only one message shows and the view model is called only when all
     * checks pass.
     */
    private fun login() {
        if (!isAgreeProtocol) {
            showToast { Toast.makeText(it, "登录需勾选同意协议政策选项", Toast.LENGTH_SHORT) }
            return
        }
        val phone = viewBinding.etPhone.text.toString().trim()
        if (phone.isEmpty()) {
            showToast { Toast.makeText(it, R.string.please_input_phone, Toast.LENGTH_SHORT) }
            return
        }
        // The regex must match the whole trimmed string: 11 digits, the first a 1 and the second
        // 3–9. For example, "13812345678" passes, while "12812345678" and "1381234567" fail.
        if (phone.isEmpty() || !phone.matches(Regex("[1][3456789]\\d{9}"))) {
            showToast { Toast.makeText(it, R.string.input_phone_error, Toast.LENGTH_SHORT) }
            return
        }
        // The password is trimmed too, so an input of only spaces counts as empty.
        val pwd = viewBinding.etPwd.text.toString().trim()
        if (pwd.isEmpty()) {
            showToast { Toast.makeText(it, R.string.please_input_password, Toast.LENGTH_SHORT) }
            return
        }
        viewModel.login(phone, pwd)
    }

    //居中显示提示，应用不在前台时不显示
    private fun showToast(makeToast: (Context) -> Toast) {
        // Foreground state comes from this package's entry in the running processes. If no entry
        // is found or the lookup throws, show stays true and the toast appears. The builder gets
        // App.context, not the activity.
        val context = App.context
        var show = true
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val info = activityManager.runningAppProcesses.firstOrNull { it.processName == context.packageName }
            if (info != null && info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                show = false
            }
        } catch (e: Exception) {
        }
        if (show) {
            try {
                // Cancelling the shared toast first makes a quick second message replace the first
                // instead of queueing behind it.
                toast?.cancel()
                toast = makeToast(App.context)
                toast?.setGravity(Gravity.CENTER, 0, 0)
                toast?.show()
            } catch (e: Exception) {
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            keyboardEnable(false)
            init()
        }
    }

    override fun observeLiveData() {
        // Any emitted value starts MainActivity, and finish() takes the login screen off the back
        // stack.
        viewModel.loginSuccessLiveData.observe(this) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }
}
