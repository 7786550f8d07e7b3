package com.lorlador.kuaixiushifu.model

// 更新【个人中心】界面数据
class UpdateMineEvent
