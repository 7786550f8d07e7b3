/*
 * Holds real-name verification data as plain mutable fields: numeric region codes and sex, string
 * fields for the ID card and licence data, a numeric status and a rejection remark.
 */
package com.lorlador.kuaixiushifu.model

/**
 * 实名认证资料
 */
class AuthModel {
    /**
     * 省市区编码
     */
    var province: Int = 0
    var city: Int = 0
    var area: Int = 0

    var realName: String? = null

    /**
     * 1 男，2 女
     */
    var sex: Int = 0
    var idCardNo: String? = null
    var idCardFront: String? = null
    var idCardBackend: String? = null

    /**
     * 营业执照
     */
    var yyzz: String? = null

    /**
     * 认证状态，见 AuthStatus
     */
    var isRealName: Int = 0

    /**
     * 认证失败原因
     */
    var remark: String? = null
}
