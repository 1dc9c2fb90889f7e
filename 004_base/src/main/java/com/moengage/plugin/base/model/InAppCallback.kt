package com.moengage.plugin.base.model

import com.moengage.inapp.model.MoEInAppCampaign

/**
 * Equality compares the callback type, the campaign and the widget id.
 */
data class InAppCallback(
    val callbackType: InAppCallbackType,
    val inAppCampaign: MoEInAppCampaign,
    val widgetId: Int
)
