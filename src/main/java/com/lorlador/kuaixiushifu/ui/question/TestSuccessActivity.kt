/*
 * Shows the test-success layout through its binding, with no view model; all three base hooks are
 * empty, so it adds no events or data.
 */
package com.lorlador.kuaixiushifu.ui.question

import android.os.Bundle
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.base.NoViewModel
import com.lorlador.kuaixiushifu.databinding.ActTestSuccessBinding

class TestSuccessActivity : BaseActivity<ActTestSuccessBinding, NoViewModel>() {
    override fun initEventAndData(savedInstanceState: Bundle?) {
    }

    override fun observeLiveData() {
    }

    override fun onViewClick() {
    }

}
