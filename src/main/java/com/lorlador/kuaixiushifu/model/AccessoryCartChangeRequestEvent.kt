package com.lorlador.kuaixiushifu.model

//请求商品数量
class AccessoryCartChangeRequestEvent
