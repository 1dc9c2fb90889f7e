package com.moengage.plugin.base.internal.model.events.inapp

import com.moengage.core.model.AccountMeta
import com.moengage.inapp.model.SelfHandledCampaignData
import com.moengage.plugin.base.internal.model.events.Event
import com.moengage.plugin.base.internal.model.events.EventType

/**
 * A self-handled campaign that became available for the instance named by accountMeta.
 */
class InAppSelfHandledEvent(
    eventType: EventType,
    val accountMeta: AccountMeta,
    val data: SelfHandledCampaignData
) : Event(eventType)
