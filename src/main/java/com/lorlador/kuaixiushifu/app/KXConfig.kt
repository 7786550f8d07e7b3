/*
 * Holds app-wide constants: list page size, WeChat app id and OSS token.
 */
package com.lorlador.kuaixiushifu.app

object KXConfig {

    const val PAGESIZE = 20

    /**
     * 微信AppID
     */
    const val WX_APP_ID = "WX_APP_ID_PLACEHOLDER"

    /**
     * OSS Token
     */
    const val OOSToken = "OSS_TOKEN_PLACEHOLDER"
}
