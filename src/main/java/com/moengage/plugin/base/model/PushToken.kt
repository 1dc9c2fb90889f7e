/*
 * Pairs a push token string with the push service it belongs to.
 */
package com.moengage.plugin.base.model

import com.moengage.pushbase.model.PushService

data class PushToken(val token: String, val pushService: PushService)
