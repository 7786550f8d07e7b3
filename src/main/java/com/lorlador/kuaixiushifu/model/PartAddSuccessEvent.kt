package com.lorlador.kuaixiushifu.model

/**
 * 新增配件成功事件
 *
 */
class PartAddSuccessEvent
