package com.lorlador.kuaixiushifu.ui.main

import com.lorlador.kuaixiushifu.cache.UserCache
import com.lorlador.kuaixiushifu.model.UserModel
import kxbackend.Backend

/** 以种子里的师傅登录：后台发 token，账号像 LoginViewModel 那样缓存 */
fun loginAs(backend: Backend, accountId: Int) {
    val s = backend.state()
    synchronized(s) {
        val a = s.byId("accounts", accountId)
        UserCache.setUser(
            UserModel(
                a.get("accountName").asString, accountId, a.get("nickName").asString, a.get("phone").asString,
                a.get("repairmanId").asString, a.get("roleType").asInt, s.issueToken(a)
            )
        )
    }
}
