/*
 * Open base event that carries the sync kind and its account; CardsSyncEvent extends it.
 */
package com.moengage.plugin.base.cards.internal.model.events

import com.moengage.core.model.AccountMeta

open class CardsEvent(
    val cardEventType: CardEventType,
    val accountMeta: AccountMeta
)
