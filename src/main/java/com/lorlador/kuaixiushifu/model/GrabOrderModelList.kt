package com.lorlador.kuaixiushifu.model

/**
 * 抢单列表的一项：content 为抢单信息（GrabOrderModel）的 JSON，status 为 1 时可抢
 */
class GrabOrderModelList {
    var content: String = ""
    var status: Int = 0
}
