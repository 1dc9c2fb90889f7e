/*
 * Wraps the account metadata of a completed logout in an Event whose type the caller passes in.
 */
package com.moengage.plugin.base.internal.model.events

import com.moengage.core.model.AccountMeta

internal class LogoutCompleteEvent(
    eventType: EventType,
    val accountMeta: AccountMeta
) : Event(eventType) {
    override fun toString(): String = "LogoutCompleteEvent(accountMeta=$accountMeta)"
}
