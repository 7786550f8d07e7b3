/*
 * Holds the logged-in user in memory, mirrored as JSON in preferences. getUser loads it lazily and
 * falls back to a fresh UserModel, so it never returns null. setUser replaces both copies and
 * resets the cached token.
 */
package com.lorlador.kuaixiushifu.cache

import com.lorlador.kuaixiushifu.model.UserModel
import com.lorlador.kuaixiushifu.util.GsonUtil
import com.lorlador.kuaixiushifu.util.LogUtil

/**
 * 存放用户信息
 */
object UserCache {
    /**
     * 用户登录返回信息
     */
    private const val KEY_LOGIN_USER = "KEY_LOGIN_USER"
    private var userInfo: UserModel? = null

    /**
     * 用户请求需要的token
     */
    private var token: String? = ""


    fun getToken(): String? {
        // A null or empty token is refilled from getUser() on every call.
        if (token.isNullOrEmpty()) {
            token = getUser().token
        }
        return token
    }

    /**
     * 是否登录
     */
    fun isLogin(): Boolean {
        // Both checks must pass, so token "abc" with id 0 counts as logged out.
        return getUser().token?.isNotEmpty() == true && (getUser().id > 0)
    }


    var user: UserModel
        @JvmName("user") get() = getUser()
        @JvmName("user") set(value) = setUser(value)

    /**
     * 用户信息
     */
    fun getUser(): UserModel {
        if (userInfo == null) userInfo = getUserCache()
        if (userInfo == null) userInfo = UserModel()
        return userInfo!!
    }

    /**
     * 保存用户信息
     */
    fun setUser(user: UserModel?) {
        // Assigned before setUserCache, which serializes userInfo; null is stored as an empty
        // string.
        userInfo = user
        setUserCache()
        if (user == null) {
            token = ""
        } else {
            token = user.token
        }
    }

    /**
     * 获取用户缓存
     */
    private fun getUserCache(): UserModel? {
        var user: UserModel? = null
        try {
            val data = SPCache.getString(KEY_LOGIN_USER, "")
            user = GsonUtil.fromJson(data, UserModel::class.java)
        } catch (ignored: Exception) {
        }
        return user
    }

    /**
     * 保存用户缓存
     */
    private fun setUserCache(): Boolean {
        var result = false
        try {
            SPCache.setString(KEY_LOGIN_USER, if (userInfo == null) "" else GsonUtil.toJson(userInfo))
            result = true
        } catch (e: Exception) {
            LogUtil.save("保存登录信息异常", e.message ?: "")
        }
        return result
    }


}
