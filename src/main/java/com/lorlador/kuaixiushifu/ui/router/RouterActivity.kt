/*
 * Opens any BaseFragment subclass as the only content of a host activity. start() stores the
 * fragment class and the optional varargs in the intent extras. initEventAndData reads them back,
 * rebuilds an arguments Bundle and creates the fragment reflectively through newInstance, then
 * adds it into flContainer. If creation yields null, the activity finishes instead of showing an
 * empty screen.
 */
package com.lorlador.kuaixiushifu.ui.router

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorlador.kuaixiushifu.base.BaseActivity
import com.lorlador.kuaixiushifu.base.BaseFragment
import com.lorlador.kuaixiushifu.base.BaseViewModel
import com.lorlador.kuaixiushifu.databinding.ActivityRouterBinding
import java.io.Serializable

class RouterActivity : BaseActivity<ActivityRouterBinding, BaseViewModel>() {

    override fun initEventAndData(savedInstanceState: Bundle?) {
        // Requires the FRAGMENT_CLASS extra, which start() always puts; a missing extra makes this
        // non-null cast throw.
        val mainFragmentClass = intent.getSerializableExtra(FRAGMENT_CLASS) as Class<*>
        val arg = intent.getSerializableExtra(FRAGMENT_ARGS)
        // Runs only on first creation, because after recreation the fragment manager restores the
        // fragment added earlier, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val bundle = Bundle()
            // Arguments reach the fragment under the same FRAGMENT_ARGS key that start() used.
            arg?.run { bundle.putSerializable(FRAGMENT_ARGS, this as Serializable) }
            val fragment = newInstance<BaseFragment<*, *>>(mainFragmentClass, bundle)
            if (fragment == null) finish()
            else supportFragmentManager.beginTransaction().add(viewBinding.flContainer.id, fragment).commitAllowingStateLoss()
        }
    }

    override fun observeLiveData() {
    }

    override fun onViewClick() {
    }

    /**
     * Builds the fragment with its no-argument constructor and passes args through setArguments,
     * using an empty Bundle when args is null. Exceptions are printed and swallowed. If the
     * setArguments lookup or construction fails, null is returned. If only the invoke fails, the
     * instance comes back without arguments.
     */
    private fun <T> newInstance(clz: Class<*>?, args: Bundle?): T? {
        var any: Any? = null
        try {
            val method = clz?.getMethod("setArguments", Bundle::class.java)
            any = clz?.newInstance()
            method?.invoke(any, args ?: Bundle())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return any as? T
    }

    companion object {

        const val FRAGMENT_CLASS = "fragment_class"
        const val FRAGMENT_ARGS = "fragment_args"

        /**
         * @param context context
         * @param mainFragmentClass 要加载的fragment
         * @param args 参数，没有可以不传
         */
        fun start(context: Context?, mainFragmentClass: Class<out BaseFragment<*, *>>, vararg args: Any) {
            context?.run {
                val intent = Intent(context, RouterActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable(FRAGMENT_CLASS, mainFragmentClass)
                // A vararg parameter is a JVM array, which is Serializable, so this cast also
                // holds when no args are passed and the array is empty.
                bundle.putSerializable(FRAGMENT_ARGS, args as Serializable)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }

    }

}
