package com.moengage.plugin.base.internal.model.events.push

import com.moengage.plugin.base.internal.model.events.Event
import com.moengage.plugin.base.internal.model.events.EventType
import com.moengage.pushbase.model.Token

/**
 * A push token together with the service that generated it.
 */
class TokenEvent(eventType: EventType, val token: Token) : Event(eventType)
