/*
 * Couples a push payload of string key-value pairs with a push service.
 */
package com.moengage.plugin.base.internal.model

import com.moengage.pushbase.model.PushService

public class PushMessage(public val payload: Map<String, String>, public val pushService: PushService)
