package com.lorlador.kuaixiushifu.model

// 测试通过事件
class TestPassEvent
