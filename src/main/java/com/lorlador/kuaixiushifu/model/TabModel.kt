/*
 * Adapts a title and two icon ints to CustomTabEntity, with each getter returning its stored value
 * unchanged.
 */
package com.lorlador.kuaixiushifu.model

import com.flyco.tablayout.listener.CustomTabEntity

class TabModel(var title: String, var unSelectedIcon: Int, var selectedIcon: Int) : CustomTabEntity {
    override fun getTabUnselectedIcon(): Int = unSelectedIcon

    override fun getTabTitle(): String = title

    override fun getTabSelectedIcon(): Int = selectedIcon
}
