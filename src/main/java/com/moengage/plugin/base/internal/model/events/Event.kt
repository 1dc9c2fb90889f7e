/*
 * Open base class that tags an event with its EventType, so subclasses can add their own payloads.
 */
package com.moengage.plugin.base.internal.model.events

open class Event(
    val eventType: EventType
)
