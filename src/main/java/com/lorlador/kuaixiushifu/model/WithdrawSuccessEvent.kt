package com.lorlador.kuaixiushifu.model

/**
 * 提现成功事件
 */
class WithdrawSuccessEvent {
}
