package com.moengage.plugin.base.model

import com.moengage.inapp.model.MoEInAppCampaign

/**
 * Equality uses only eventType and inAppCampaign, not anything declared in Event.
 */
data class InAppEvent(
    val eventType: EventType,
    val inAppCampaign: MoEInAppCampaign
) :
    Event(eventType) {


}
