/*
 * Shows an about screen: setup fills tvVersion by formatting the version_format string resource
 * with a fixed version text, and a tap on tvIcp, guarded by clickNoRepeat, opens a fixed web page
 * in WebViewActivity.
 */
package com.lorlador.kuaixiushifu.ui.mine.setting

import android.os.Bundle
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.base.NoViewModel
import com.lorlador.kuaixiushifu.databinding.ActAboutBinding
import com.lorlador.kuaixiushifu.ui.webview.WebViewActivity
import com.lorlador.kuaixiushifu.util.clickNoRepeat
import com.lorlador.kuaixiushifu.util.ext.string

class AboutActivity : BaseActivity<ActAboutBinding, NoViewModel>() {

    override fun initEventAndData(savedInstanceState: Bundle?) {
        // String.format fills the resource's placeholders with the one string argument, so the
        // resource must not ask for more than one.
        viewBinding.tvVersion.text =
            String.format(R.string.version_format.string(), "1.1.9")
    }

    override fun onViewClick() {
        viewBinding.tvIcp.clickNoRepeat {
            WebViewActivity.start(
                context,
                "https://beian.miit.gov.cn/#/Integrated/index"
            )
        }
    }

    override fun observeLiveData() {
    }

}
