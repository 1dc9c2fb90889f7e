// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.cards.core.listener

import com.moengage.cards.core.model.CardData
import com.moengage.cards.core.model.SyncCompleteData

fun interface CardAvailableListener {
    fun onCardAvailable(cardData: CardData?)
}

/** Told when a sync ends: what it found, or null where the server could not be read. */
fun interface SyncCompleteListener {
    fun onSyncComplete(data: SyncCompleteData?)
}
