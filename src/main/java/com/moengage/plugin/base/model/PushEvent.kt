/*
 * Event carrying a push payload; its EventType is also passed to Event.
 */
package com.moengage.plugin.base.model

import com.moengage.plugin.base.internal.model.events.EventType

data class PushEvent(val eventType: EventType, val payload: PushPayload) : Event(eventType)
