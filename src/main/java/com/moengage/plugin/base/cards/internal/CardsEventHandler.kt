package com.moengage.plugin.base.cards.internal

import com.moengage.plugin.base.cards.internal.model.events.CardsSyncEvent
import com.moengage.plugin.base.internal.EventHandler

/**
 * Sends an instance's cards events to the framework, named by their CardEventType, with the rules
 * of [EventHandler].
 */
internal class CardsEventHandler : EventHandler() {
    /**
     * The enum name is used as the event name, so renaming a CardEventType value changes what the
     * framework receives.
     */
    fun sendOrQueueEvent(event: CardsSyncEvent) = sendOrQueueEvent(
        event.cardEventType.name,
        cardsSyncToJson(event.syncCompleteData, event.accountMeta)
    )
}
