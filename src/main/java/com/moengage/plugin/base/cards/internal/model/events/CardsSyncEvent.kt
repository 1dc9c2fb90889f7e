/*
 * Adds the sync result data, which may be null, to CardsEvent and passes the kind and the account
 * up to the base constructor.
 */
package com.moengage.plugin.base.cards.internal.model.events

import com.moengage.cards.core.model.SyncCompleteData
import com.moengage.core.model.AccountMeta

class CardsSyncEvent(
    val syncCompleteData: SyncCompleteData?,
    cardEventType: CardEventType,
    accountMeta: AccountMeta
) : CardsEvent(
    cardEventType,
    accountMeta
) {
    /**
     * The text leaves out accountMeta.
     */
    override fun toString(): String {
        return "CardsSyncEvent(syncCompleteData=$syncCompleteData, event = $cardEventType)"
    }
}
