/*
 * Open generic holder for a nullable list, which is null until assigned.
 */
package com.lorlador.kuaixiushifu.model.result

open class ListWrapper<T> {
    var list : List<T>? = null
}
