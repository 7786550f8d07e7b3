/*
 * Shows a settings menu whose rows each open another screen, a web page, the phone dialer, an
 * update check or an account action, with every tap passed through clickNoRepeat. Only two rows,
 * account removal and the sign-in agreement, go through SettingViewModel, and each hands it a
 * lambda for the follow-up step. Nothing is set up on creation and no LiveData is observed, so all
 * behaviour is wired in onViewClick.
 */
package com.lorlador.kuaixiushifu.ui.mine.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.databinding.ActSettingBinding
import com.lorlador.kuaixiushifu.http.HttpUrl
import com.lorlador.kuaixiushifu.ui.address.AddressManageActivity
import com.lorlador.kuaixiushifu.ui.agreement.AgreementFragment
import com.lorlador.kuaixiushifu.ui.mine.analysis.UseAnalysisActivity
import com.lorlador.kuaixiushifu.ui.mine.password.ChangePasswordActivity
import com.lorlador.kuaixiushifu.ui.router.RouterActivity
import com.lorlador.kuaixiushifu.ui.update.VersionUtils
import com.lorlador.kuaixiushifu.ui.webview.WebViewActivity
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.widget.dialog.CommonDialog

/**
 * Silences compiler warnings about experimental API usage for the whole class.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
class SettingActivity : BaseActivity<ActSettingBinding, SettingViewModel>() {

  override fun initEventAndData(savedInstanceState: Bundle?) {

  }

  override fun onViewClick() {

    viewBinding.llAccessoryUseAnalysis.clickNoRepeat {
      startActivity(Intent(context, UseAnalysisActivity::class.java))
    }

    viewBinding.llAddressManage.clickNoRepeat {
      startActivity(Intent(context, AddressManageActivity::class.java))
    }

    viewBinding.llContactService.clickNoRepeat {
      // 打电话
      val phoneNumber = "4000000000"
      val dialIntent = Intent(Intent.ACTION_DIAL) // 使用ACTION_DIAL打开拨号盘
      dialIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      // The tel: URI prefills this number; unlike ACTION_CALL this needs no CALL_PHONE permission,
      // and the user must still press call.
      dialIntent.data = Uri.parse("tel:$phoneNumber")
      startActivity(dialIntent)
    }
    viewBinding.llChangePassword.clickNoRepeat {
      startActivity(Intent(context, ChangePasswordActivity::class.java))
    }
    viewBinding.llCheckVersion.clickNoRepeat {
      VersionUtils.checkUpdate(true)
    }
    viewBinding.llThirdSdk.clickNoRepeat {
      WebViewActivity.start(context, HttpUrl.WEB_THIRD_SDK)
    }
    viewBinding.llUserProtocol.clickNoRepeat {
      WebViewActivity.start(context, HttpUrl.WEB_USER_PROTOCl)
    }
    viewBinding.llPrivatePolicy.clickNoRepeat {
      WebViewActivity.start(context, HttpUrl.WEB_PRIVATE_POLICY)
    }
    viewBinding.llAccountRemove.clickNoRepeat {
      // Cancel only closes the dialog; confirm closes it, then asks the view model to remove the
      // account, and only in that callback does it send the app to reLogin.
      CommonDialog.Builder(context)
          .setMessage("您即将注销快修大师平台帐户，注销后信息即全部清空，帐户不在可用！")
          .setCancel("取消") { dialog ->
            dialog.dismiss()
          }
          .setOk("确定") { dialog ->
            dialog.dismiss()
            viewModel.removeAccount {
              App.getInstance().reLogin(-1, "")
            }
          }
          .create()
          .show()
    }
    viewBinding.llAboutUs.clickNoRepeat {
      startActivity(Intent(context, AboutActivity::class.java))
    }


    viewBinding.llSignIn.clickNoRepeat {
      viewModel.getUserAgreement {
        // The value that getUserAgreement passes to its callback becomes the third argument of
        // RouterActivity.start, which hosts AgreementFragment.
        RouterActivity.start(context, AgreementFragment::class.java, it)
      }
    }
  }

  override fun observeLiveData() {

  }


}
