package com.moengage.plugin.base.model

/**
 * Keeps no property; subclasses declare their own eventType to expose it.
 */
open class Event(eventType: EventType) {

}
