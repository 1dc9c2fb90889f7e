package com.moengage.plugin.base.model

/**
 * Data-class equality compares the event type and the whole payload.
 */
data class PushEvent(val eventType: EventType, val payload: PushPayload) : Event(eventType)
