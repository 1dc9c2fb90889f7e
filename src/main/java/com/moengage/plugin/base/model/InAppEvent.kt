/*
 * Ties an in-app campaign to an EventType, which is also handed to Event.
 */
package com.moengage.plugin.base.model

import com.moengage.inapp.model.MoEInAppCampaign
import com.moengage.plugin.base.internal.model.events.EventType

data class InAppEvent(
    val eventType: EventType,
    val inAppCampaign: MoEInAppCampaign
) :
    Event(eventType) {


}
