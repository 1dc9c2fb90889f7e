/*
 * Open base class; event subclasses pass their EventType to its constructor.
 */
package com.moengage.plugin.base.model

import com.moengage.plugin.base.internal.model.events.EventType

open class Event(eventType: EventType) {

}
