/*
 * Plain class that carries only a serviceId string and compares by identity.
 */
package com.lorlador.kuaixiushifu.model

class ServiceCartDeleteEvent(val serviceId: String)
