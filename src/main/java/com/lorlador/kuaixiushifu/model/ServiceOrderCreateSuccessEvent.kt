/*
 * Class with no fields, so only its type carries meaning to whoever receives an instance.
 */
package com.lorlador.kuaixiushifu.model

class ServiceOrderCreateSuccessEvent
