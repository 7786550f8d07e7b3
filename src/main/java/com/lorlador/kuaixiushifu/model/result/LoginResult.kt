/*
 * Login response holding the UserModel account, a token string and an expires string.
 */
package com.lorlador.kuaixiushifu.model.result

import com.lorlador.kuaixiushifu.model.UserModel

data class LoginResult (
    val account : UserModel,
    val expires: String,
    val token : String

)
