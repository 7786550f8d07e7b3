/*
 * Declares an app-owned subclass of the push SDK's service that adds no behavior.
 */
package com.lorlador.kuaixiushifu.service

import com.igexin.sdk.PushService

class KXPushService : PushService()
