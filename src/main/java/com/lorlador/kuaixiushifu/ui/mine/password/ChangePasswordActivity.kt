/*
 * Validates three password fields and submits the change through the view model. Each field's
 * error text is set or cleared on every attempt. The confirm button is disabled while the request
 * runs; on success the screen closes, and on failure the button is enabled again.
 */
package com.lorlador.kuaixiushifu.ui.mine.password

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.databinding.ActChangePasswordBinding
import com.lorlador.kuaixiushifu.util.clickNoRepeat

/**
 * 修改密码
 */
class ChangePasswordActivity : BaseActivity<ActChangePasswordBinding, ChangePasswordViewModel>() {

    override fun initEventAndData(savedInstanceState: Bundle?) {
    }

    override fun observeLiveData() {
    }

    override fun onViewClick() {
        viewBinding.tvConfirm.clickNoRepeat {
            commit()
        }
    }

    private fun commit() {
        val oldPwd = viewBinding.etOldPwd.text.toString().trim()
        val newPwd = viewBinding.etPwd.text.toString().trim()
        val confirmPwd = viewBinding.etConfirmPwd.text.toString().trim()
        // 三项各自提示，都通过才提交
        val oldOk = showError(viewBinding.tvOldPwdError, if (oldPwd.isEmpty()) "请输入原密码" else null)
        val newOk = showError(viewBinding.tvNewPwdError, if (newPwd.isEmpty()) "请输入新密码" else null)
        val confirmOk = showError(
            viewBinding.tvConfirmPwdError,
            if (newPwd.isNotEmpty() && confirmPwd != newPwd) "两次输入的密码不一致" else null
        )
        if (!oldOk || !newOk || !confirmOk) return
        viewBinding.tvConfirm.isEnabled = false
        viewModel.changePassword(oldPwd, newPwd, {
            finish()
        }, {
            viewBinding.tvConfirm.isEnabled = true
        })
    }

    /** 有错误时显示在 [view] 上，返回是否通过 */
    private fun showError(view: TextView, error: String?): Boolean {
        view.text = error ?: ""
        view.visibility = if (error == null) View.GONE else View.VISIBLE
        return error == null
    }
}
