/*
 * Holds the fixed web and image addresses and resolves the API host. A set kx.host system property
 * wins; otherwise serverType picks the dev or online host. WEB_TEST_STUDY and WEB_MORE_ORDER read
 * host once, when the object initializes, so later changes do not reach them.
 */
package com.lorlador.kuaixiushifu.http

/**
 * 描述　: 请求的接口地址存放类
 */
object HttpUrl {

    /**
     * 服务器类型 0->开发 1->线上
     */
    private const val SERVER_TYPE_DEV = 0
    private const val SERVER_TYPE_ONLINE = 1

    private const val HOST_ONLINE = "https://service.repair-platform.example/"
    private const val HOST_DEV = "https://test.repair-portal.example/"

    // 访问服务器地址的控制 默认是线上服务器 0->开发 1->线上
    var serverType = SERVER_TYPE_ONLINE

    /**
     * 注册协议
     */
    const val WEB_REGISTER_PROTOCOL = "https://m.repair-portal.example/#/agreement/register"

    /**
     * 第三方SDK说明
     */
    val WEB_THIRD_SDK = "https://m.repair-portal.example/#/agreement/sdk"

    /**
     * 用户协议
     */
    val WEB_USER_PROTOCl = "https://service.repair-platform.example/api/news/news?id=11"

    /**
     * 隐私权政策
     */
    val WEB_PRIVATE_POLICY = "https://service.repair-platform.example/api/news/news?id=2"

    /**
     * 会员协议
     */
    val WEB_VIP_POLICY = "https://service.repair-platform.example/api/news/news?id=12"

    /**
     * 考试学习
     */
    val WEB_TEST_STUDY = "${host}api/News/News?Id=1"

    /**
     * 更多订单
     */
    val WEB_MORE_ORDER = "${host}api/News/News?Id=4"

    /**
     * 图片的URL根地址
     */
    const val HTTP_IMAGE = "https://oss.repair-platform.example/app/images"

    /**
     * Reads host on every call, so "11".newsUrl() follows the current host.
     */
    fun String.newsUrl(): String {
        return "${host}api/news/news?id=$this"
    }

    @JvmStatic
    val host: String
        get() = System.getProperty(LOCAL_HOST_KEY) ?: when (serverType) {
            // Any serverType other than 0 falls through to the online host.
            SERVER_TYPE_DEV -> HOST_DEV
            else -> HOST_ONLINE
        }

    /**
     * 设置了系统属性 kx.host（本机的替代后台）时，所有地址都指向它
     */
    const val LOCAL_HOST_KEY = "kx.host"

    @JvmStatic
    fun follow(url: String): String {
        val local = System.getProperty(LOCAL_HOST_KEY) ?: return url
        val path = url.substringAfter("://", url).substringAfter('/', "")
        return local + path
    }

    fun getWebUrl(url : String){
        
    }
}
