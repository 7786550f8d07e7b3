/*
 * Launch screen that gates the app on privacy consent and then routes by login state.
 * initEventAndData checks the persisted consent flag. If it is set, start() opens MainActivity or
 * LoginActivity and finishes. If not, showProtocol() shows a dialog whose text links the privacy
 * policy and user agreement to WebViewActivity through getSpanClick. Agreeing saves the flag, runs
 * AppStartHelper.start and then routes the same way, while declining closes the screen.
 */
package com.lorlador.kuaixiushifu.ui.splash

import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.app.AppStartHelper
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.base.NoViewModel
import com.lorlador.kuaixiushifu.cache.SPCache
import com.lorlador.kuaixiushifu.cache.UserCache
import com.lorlador.kuaixiushifu.databinding.ActSplashBinding
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.ui.login.LoginActivity
import com.lorlador.kuaixiushifu.ui.main.MainActivity
import com.lorlador.kuaixiushifu.ui.webview.WebViewActivity
import com.lorlador.kuaixiushifu.util.LogUtil
import com.lorlador.kuaixiushifu.util.SpannerHelper
import com.lorlador.kuaixiushifu.util.ext.color
import com.lorlador.kuaixiushifu.widget.dialog.CommonDialog

/**
 * 开屏页
 */
class SplashActivity : BaseActivity<ActSplashBinding, NoViewModel>() {

    override fun initEventAndData(savedInstanceState: Bundle?) {
        if (SPCache.isAgreeUserPrivacy) {
            start()
        } else {
            showProtocol()
        }
    }

    private fun showProtocol() {
        //用户协议
        val message = SpannerHelper()
            .appendLine("亲爱的用户，感谢您使用快修师傅!")
            .appendLine()
            .append("我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读")
            .append("《隐私政策》").setClickSpan(getSpanClick(HttpUrl.WEB_PRIVATE_POLICY, false))
            .append("和").append("《用户协议》").setClickSpan(getSpanClick(HttpUrl.WEB_USER_PROTOCl, true))
            .appendLine("内的所有条款，尤其是: ")
            .appendLine()
            .appendLine("1.我们对您的个人信息的收集/保存/使用/对外提供/保等规则条款，以及您的用户权利等条款;")
            .appendLine("2. 约定我们的限制责任、免责条款;")
            .append("3.其他以颜色或加粗进行标识的重要条款。 如您对以上协议有任何疑问，可通过人工客服或发邮件至")
            .append("support@company.example")
            .setForegroundColor(color(R.color.theme))
            .appendLine("与我们联系").appendLine()
            .append("您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。")
            .create()
        // With setCancelable(false), the two buttons are the only way out. 取消 finishes the splash
        // without saving consent, so the dialog appears again on the next launch.
        CommonDialog.Builder(this).setTitle("快修师傅隐私政策")
            .setMessage(message).showBg().setCancelable(false).setMessageGravity(Gravity.LEFT)
            .setCancel("取消") { finish() }
            .setOk("同意") {
                // Saved before routing so that later launches take the direct start() branch in
                // initEventAndData.
                SPCache.isAgreeUserPrivacy = true
                // AppStartHelper.start is reached in this activity only on the consent path; the
                // already-agreed branch calls start() directly.
                AppStartHelper.start(App.context)
                start()
            }
            .create().show()
    }

    /**
     * Makes a span that opens url in WebViewActivity when tapped and draws it in the theme color
     * without an underline.
     */
    private fun getSpanClick(url: String, userProtocol: Boolean) = object : ClickableSpan() {
        override fun onClick(widget: View) {
            WebViewActivity.start(context, url)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color(R.color.theme)
            ds.isUnderlineText = false
        }
    }

    private fun start() {
        // Logged-in users go to MainActivity and everyone else to LoginActivity; the LogUtil.save
        // calls record which branch was taken.
        if (UserCache.isLogin()) {
            LogUtil.save("启动页", "已登录")
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            LogUtil.save("启动页", "未登录")
            startActivity(Intent(this, LoginActivity::class.java))
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().init()
    }

    override fun observeLiveData() {
    }

    override fun onViewClick() {
    }

}
