/*
 * Menu entry: MenuType, string and drawable resource ids, and an unread flag that defaults to
 * false.
 */
package com.lorlador.kuaixiushifu.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class MenuModel(val type: MenuType, @StringRes val textId: Int, @DrawableRes val icon: Int, var unRead: Boolean = false)
