/*
 * Creates a ViewBinding for an activity or fragment by reading, through reflection, the binding
 * type given as a generic argument in its class hierarchy. Both public functions pass a lambda to
 * withGenericBindingClass, which finds the binding class and lets the lambda call that class's
 * static inflate method. The activity form calls inflate(LayoutInflater); the fragment form calls
 * the three-argument inflate with the parent and the attach flag.
 */
package com.lorlador.kuaixiushifu.util.ext

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

fun <VB : ViewBinding> AppCompatActivity.inflateBindingWithGeneric(layoutInflater: LayoutInflater) =
    withGenericBindingClass(this) { clazz: Class<VB> ->
        clazz.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
    }

fun <VB : ViewBinding> Fragment.inflateBindingWithGeneric(
    layoutInflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
) =
    withGenericBindingClass(this) { clazz: Class<VB> ->
        clazz.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
            .invoke(null, layoutInflater, parent, attachToParent) as VB
    }

/**
 * 沿父类链查找第一个泛型参数，作为ViewBinding类交给block生成实例
 */
@Suppress("UNCHECKED_CAST")
private fun <VB : ViewBinding> withGenericBindingClass(any: Any, block: (Class<VB>) -> VB): VB {
    // Starts at the receiver's own generic superclass and walks upward, keeping each generic
    // superclass paired with the next raw superclass; the first type argument that casts and
    // inflates successfully is used.
    var type: Type? = any.javaClass.genericSuperclass
    var s: Class<*>? = any.javaClass.superclass
    while (s != null) {
        val t = type
        if (t is ParameterizedType) {
            try {
                val vbType: Type = t.actualTypeArguments[0]
                return block(vbType as Class<VB>)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        type = s.genericSuperclass
        s = s.superclass
    }
    // Reached when no ancestor up to Object supplies a usable first type argument.
    throw IllegalArgumentException("There is no generic of ViewBinding.")
}
