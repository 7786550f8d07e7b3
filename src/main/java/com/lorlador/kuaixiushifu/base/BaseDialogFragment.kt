/*
 * Base for dialogs typed by a ViewBinding and a BaseViewModel. onCreateView lets the subclass size
 * its window through setWindow, inflates the binding, gets a ViewModel scoped to this fragment and
 * applies the status bar colour. onViewCreated then runs the BaseUiInterface hooks and registers
 * with EventBus, which onDestroyView undoes, and the first onResume fires onLazyLoad.
 */
package com.lorlador.kuaixiushifu.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.lorlador.kuaixiushifu.R
import com.lorlador.kuaixiushifu.util.ext.getVmClazz
import com.lorlador.kuaixiushifu.util.ext.inflateBindingWithGeneric
import org.greenrobot.eventbus.EventBus

abstract class BaseDialogFragment<VB, VM> : DialogFragment(), BaseUiInterface where VB : ViewBinding, VM : BaseViewModel {

     lateinit var viewBinding: VB

     lateinit var viewModel: VM

    private var isLoaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // No dialog exists when the fragment is added as a plain fragment, so setWindow is skipped
        // then; a subclass can call setWindowParam from setWindow.
        this.dialog?.window?.let(this::setWindow)
        viewBinding = inflateBindingWithGeneric(inflater, container, false)
        viewModel = ViewModelProvider(this).get(getVmClazz(this))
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
        // isLoaded lives on the fragment, not the view, so a view rebuilt after onDestroyView does
        // not load again.
        if (!isLoaded) {
            isLoaded = true
            onLazyLoad()
        }
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    open fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.theme)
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

    fun setWindowParam(
        window: Window,
        width: Int,
        height: Int,
        gravity: Int,
        dimAmount: Float,
        isCancelOnTouchOutSide: Boolean
    ) {
        dialog?.setCanceledOnTouchOutside(isCancelOnTouchOutSide)
        // The one flag controls both outside-touch dismissal and back-key dismissal.
        dialog?.setCancelable(isCancelOnTouchOutSide)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        // A transparent background with no decor padding lets width and height, e.g. MATCH_PARENT
        // with Gravity.BOTTOM, place the content edge to edge instead of inside the default dialog
        // frame.
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.gravity = gravity
        lp.dimAmount = dimAmount
        lp.width = width
        lp.height = height
        window.attributes = lp
    }

    abstract fun setWindow(window: Window)

}
