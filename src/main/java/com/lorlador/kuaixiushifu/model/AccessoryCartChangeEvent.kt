/*
 * Event object carrying one immutable integer count, fixed at construction.
 */
package com.lorlador.kuaixiushifu.model

class AccessoryCartChangeEvent(val count: Int)
