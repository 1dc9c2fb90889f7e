/*
 * Names the kind of cards sync that a cards event reports.
 */
package com.moengage.plugin.base.cards.internal.model.events

enum class CardEventType {
    INBOX_OPEN_SYNC,
    PULL_TO_REFRESH_SYNC,
    GENERIC_SYNC
}
