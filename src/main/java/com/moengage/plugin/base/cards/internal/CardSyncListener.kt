/*
 * Passes each cards sync result to the cards event handler of the appId set at construction,
 * tagged with the event type that was also fixed then.
 */
package com.moengage.plugin.base.cards.internal

import com.moengage.cards.core.listener.SyncCompleteListener
import com.moengage.cards.core.model.SyncCompleteData
import com.moengage.core.model.AccountMeta
import com.moengage.plugin.base.cards.internal.model.events.CardEventType
import com.moengage.plugin.base.cards.internal.model.events.CardsSyncEvent

/**
 * Sends each sync result to the appId's cards handler as a [CardsSyncEvent] of the given type.
 */
internal class CardSyncListener(
    private val appId: String,
    private val cardEventType: CardEventType
) : SyncCompleteListener {
    override fun onSyncComplete(data: SyncCompleteData?) {
        logger.log { "onSyncComplete() : $appId $cardEventType $data" }
        // The data may be null and is passed on unchanged. The handler is created on first use and
        // queues the event until its instance initialises.
        PluginInstanceProvider.getCardsEventHandlerForInstance(appId)
            .sendOrQueueEvent(CardsSyncEvent(data, cardEventType, AccountMeta(appId)))
    }
}
