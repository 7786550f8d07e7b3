/*
 * Base for screens typed by a ViewBinding and a BaseViewModel. onCreate inflates the binding and
 * resolves the ViewModel from the generic arguments, sets the content, applies the immersive
 * status bar and then runs the BaseUiInterface hooks in a fixed order. EventBus registration
 * follows registerEventBus, which is checked again in onDestroy.
 */
package com.lorlador.kuaixiushifu.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.lorlador.kuaixiushifu.util.ext.getVmClazz
import com.lorlador.kuaixiushifu.util.ext.inflateBindingWithGeneric
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity<VB, VM> : AppCompatActivity(), BaseUiInterface where VB : ViewBinding, VM : BaseViewModel {

     lateinit var viewBinding: VB

     lateinit var viewModel: VM

     lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        // The binding and ViewModel must exist before the hooks below, which read viewBinding and
        // viewModel; reading these lateinit fields before onCreate throws.
        viewBinding = inflateBindingWithGeneric(layoutInflater)
        viewModel = ViewModelProvider(this).get(getVmClazz(this))
        setContentView(viewBinding.root)
        initImmersionBar()
        //添加通用头部
        getTitleView()?.let {
            // Adds a top margin equal to the status bar height to the title view, since the bar is
            // transparent.
            ImmersionBar.setTitleBarMarginTop(this, it)
        }
        initEventAndData(savedInstanceState)
        observeLiveData()
        onViewClick()
        if (registerEventBus()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (registerEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    open fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            statusBarDarkFont(true)
        }.init()
    }

    open fun getTitleView(): View? {
        return null
    }

    /**
     * 注册EventBus
     */
    open fun registerEventBus() = false
}
