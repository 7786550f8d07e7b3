/*
 * Walks a class's generic superclasses upward and returns the second type argument of the first
 * parameterized one that has at least two, throwing when none has.
 */
package com.lorlador.kuaixiushifu.util.ext

import java.lang.reflect.ParameterizedType

/**
 * 沿父类链查找第二个泛型参数，即页面使用的ViewModel类
 */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): Class<VM> {
    var type = obj.javaClass.genericSuperclass
    var s: Class<*>? = obj.javaClass.superclass
    while (s != null) {
        if (type is ParameterizedType && type.actualTypeArguments.size > 1) {
            return type.actualTypeArguments[1] as Class<VM>
        }
        type = s.genericSuperclass
        s = s.superclass
    }
    throw IllegalArgumentException("There is no generic of ViewModel.")
}
