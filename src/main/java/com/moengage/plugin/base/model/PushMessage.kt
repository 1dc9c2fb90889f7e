/*
 * Holds a push message's string key-value payload and its push service.
 */
package com.moengage.plugin.base.model

import com.moengage.pushbase.model.PushService

data class PushMessage(val payload: Map<String, String>, val pushService: PushService)
