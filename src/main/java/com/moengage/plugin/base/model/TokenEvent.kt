/*
 * Event carrying a push token; its EventType is also passed to Event.
 */
package com.moengage.plugin.base.model

import com.moengage.plugin.base.internal.model.events.EventType

data class TokenEvent(val eventType: EventType, val pushToken: PushToken) : Event(eventType)
