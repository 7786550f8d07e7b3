/*
 * Carries a single amount, kept as a string, in a read-only event.
 */
package com.lorlador.kuaixiushifu.model

class AmountUpdateEvent(val amount: String)
