/*
 * Immutable holder for a single client id string, set only at construction.
 */
package com.lorlador.kuaixiushifu.model

class ClientIdModel(val clientId:String) {
}
