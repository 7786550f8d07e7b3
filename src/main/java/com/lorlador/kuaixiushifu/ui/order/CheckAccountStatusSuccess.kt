/*
 * Forces a new login after a successful status reply whose data is anything but true, null
 * included.
 */
package com.lorlador.kuaixiushifu.ui.order

import com.lorlador.kuaixiushifu.app.App
import com.lorlador.kuaixiushifu.model.result.BaseResult

/**
 * 验证账号状态
 */
object CheckAccountStatusSuccess : ((BaseResult<Boolean>) -> Unit) {
    override fun invoke(it: BaseResult<Boolean>) {
        if (it.data != true) {
            //状态不为 true 时重新登录
            App.instance.reLogin(0, "")
        }
    }
}
