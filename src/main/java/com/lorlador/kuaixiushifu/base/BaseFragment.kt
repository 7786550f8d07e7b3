/*
 * Base for fragments typed by a ViewBinding and a BaseViewModel, with the same lifecycle path as
 * the dialog base. onCreateView inflates the binding and gets the ViewModel, onViewCreated runs
 * the BaseUiInterface hooks and registers with EventBus, onDestroyView unregisters, and the first
 * onResume calls onLazyLoad. setParams and getParam pass constructor-style values through
 * arguments.
 */
package com.lorlador.kuaixiushifu.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.lorlador.kuaixiushifu.util.ext.getVmClazz
import com.lorlador.kuaixiushifu.util.ext.inflateBindingWithGeneric
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment<VB, VM> : Fragment(), BaseUiInterface where VB : ViewBinding, VM : BaseViewModel {

    /**
     * Override to return the host activity so the fragment shares one ViewModel instance with it
     * and with other fragments that do the same.
     */
    open fun getViewModelStoreOwner(): ViewModelStoreOwner {
        return this
    }

    lateinit var viewBinding: VB

    /**
     * The property already yields a JVM getViewBinding(); the rename keeps this function from
     * clashing with it.
     */
    @JvmName("viewBindingOf")
    fun getViewBinding(): VB = viewBinding

    lateinit var viewModel: VM

    private var isLoaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = inflateBindingWithGeneric(inflater, container, false)
        viewModel = ViewModelProvider(getViewModelStoreOwner()).get(getVmClazz(this))
        initImmersionBar()
        //添加通用头部
        getTitleView()?.let {
            ImmersionBar.setTitleBarMarginTop(this, it)
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEventAndData(savedInstanceState)
        observeLiveData()
        onViewClick()
        if (registerEventBus()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (registerEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            isLoaded = true
            onLazyLoad()
        }
    }

    /**
     * Stores the values where getParam reads them. Arguments survive the no-arg re-creation the
     * system does after a rotation or process restore, so pages keep their constructor values.
     */
    fun setParams(vararg params: Any?) {
        // Each value must be Serializable for the bundle to be saved.
        arguments = Bundle().apply { putSerializable("fragment_args", params) }
    }

    /**
     * 获取fragment传递过来的参数
     * @param index
     * @return
     */
    fun <T> getParam(index: Int): T? {
        // Any failure, such as no arguments or an index past the end, gives null; after
        // setParams("a", 5), getParam<Int>(1) is 5 and getParam<Int>(2) is null. The cast to T is
        // unchecked, so a wrong type shows up where the caller uses the value.
        return try {
            (arguments?.getSerializable("fragment_args") as Array<Any?>)[index] as T?
        } catch (e: Exception) {
            null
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

    open fun onLazyLoad() {}


    /**
     * 注册EventBus
     */
    open fun registerEventBus() = false

}
