/*
 * Immutable event carrying one success flag, fixed at construction time.
 */
package com.lorlador.kuaixiushifu.model

class WxPayEvent(val success: Boolean)
