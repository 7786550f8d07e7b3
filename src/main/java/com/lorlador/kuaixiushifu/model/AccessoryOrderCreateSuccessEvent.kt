/*
 * Class with no members or payload; only its type identifies it.
 */
package com.lorlador.kuaixiushifu.model

class AccessoryOrderCreateSuccessEvent
