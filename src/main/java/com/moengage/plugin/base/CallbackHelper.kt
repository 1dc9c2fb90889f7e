package com.moengage.plugin.base

import com.moengage.plugin.base.internal.EventHandler
import com.moengage.plugin.base.model.Event
import com.moengage.plugin.base.model.InAppEvent
import com.moengage.plugin.base.model.PushEvent
import com.moengage.plugin.base.model.TokenEvent

/**
 * Hands the SDK listeners' events to the framework as app-wide events, each in its JSON payload.
 */
internal object CallbackHelper {
    /**
     * Each event's eventType becomes the name sent to the framework. A subtype not listed here is
     * dropped, since the when is used as a statement and needs no else branch.
     */
    fun sendOrQueueEvent(event: Event) {
        when (event) {
            is InAppEvent -> EventHandler.queueOrSendEvent(event.eventType, inAppCampaignToJson(event.inAppCampaign))
            is PushEvent -> EventHandler.queueOrSendEvent(event.eventType, pushPayloadToJson(event.payload))
            is TokenEvent -> EventHandler.queueOrSendEvent(event.eventType, pushTokenToJson(event.pushToken))
        }
    }
}
