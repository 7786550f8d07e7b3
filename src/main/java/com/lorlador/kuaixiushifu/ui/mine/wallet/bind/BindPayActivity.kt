/*
 * Hosts two tabs, Alipay and bank card, in a ViewPager for binding a withdrawal account. It takes
 * the BindModel passed in through start and hands it to both pages. It then asks BindViewModel for
 * current binding info, and each result is pushed into both fragments through setBindInfo.
 */
package com.lorlador.kuaixiushifu.ui.mine.wallet.bind

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.base.BaseFragmentPagerAdapter
import com.lorlador.kuaixiushifu.databinding.ActBindPayBinding
import com.lorlador.kuaixiushifu.model.BindModel
import com.lorlador.kuaixiushifu.util.ext.getScreenWidth

/**
 * description  :绑定提现账号 支付宝/银行卡
 */
class BindPayActivity : BaseActivity<ActBindPayBinding, BindViewModel>() {

    companion object {
        /**
         * The model travels as a Serializable extra under the key "data", which initEventAndData
         * reads back.
         */
        fun start(context: Context, model: BindModel) {
            val intent = Intent(context, BindPayActivity::class.java)
            intent.putExtra("data", model)
            context.startActivity(intent)
        }
    }

    /**
     * Slot 0 holds the Alipay page and slot 1 the bank page. The adapter pairs them with tabTitles
     * by position, and the observer casts by these indexes.
     */
    private var fragmentList: Array<Fragment?> = arrayOfNulls(2)
    private val tabTitles by lazy { resources.getStringArray(R.array.bind_tab_titles) }


    override fun initEventAndData(savedInstanceState: Bundle?) {
        val data = intent.getSerializableExtra("data")
        // Without the extra there is nothing to show, so the activity closes itself.
        if (null == data) {
            finish()
            return
        }
        val bindModel = data as BindModel
        // After a re-creation the pager shows the pages the system restored, so those are kept here.
        val restored = supportFragmentManager.fragments
        fragmentList[0] = restored.filterIsInstance<BindAliPayFragment>().firstOrNull() ?: BindAliPayFragment(bindModel)
        fragmentList[1] = restored.filterIsInstance<BindBankFragment>().firstOrNull() ?: BindBankFragment(bindModel)
        val binding = viewBinding
        val adapter = BaseFragmentPagerAdapter(supportFragmentManager, fragmentList, tabTitles)
        binding.viewPager.adapter = adapter
        // half of the screen width minus 20dp
        val width = (getScreenWidth() - (App.context.resources.displayMetrics.density * 20f + 0.5f).toInt()) / 2f
        binding.tabLayout.indicatorWidth = width
        binding.tabLayout.setTabWidth(width)
        binding.tabLayout.setViewPager(binding.viewPager, tabTitles)
        binding.tabLayout.currentTab = 0
        // The reply arrives through bindInfoLiveData and is handled in observeLiveData.
        viewModel.getBindInfo()
    }

    override fun observeLiveData() {
        // Every emission overwrites the fields of both pages, including anything the user has
        // typed but not saved.
        viewModel.bindInfoLiveData.observe(this) {
            (fragmentList[0] as BindAliPayFragment).setBindInfo(it)
            (fragmentList[1] as BindBankFragment).setBindInfo(it)
        }
    }

    override fun onViewClick() {
    }
}
