/*
 * Defines integer codes for authentication status and checks whether a code counts as passed.
 */
package com.lorlador.kuaixiushifu.model

object AuthStatus {
    const val NEED_AUTH = 0
    const val REVIEW = 1
    const val PASS = 2
    /**
     * Only PASS and PASS_ALL make isAuthPass return true; every other code, including unknown
     * ones, gives false.
     */
    const val PASS_ALL = 3
    const val FAILED = 4

    /**
     * 是否已认证
     *
     * @param isRealName 认证状态
     * @return 是否已通过认证
     */
    fun isAuthPass(isRealName: Int): Boolean {
        // 已认证
        return isRealName == PASS || isRealName == PASS_ALL
    }
}
