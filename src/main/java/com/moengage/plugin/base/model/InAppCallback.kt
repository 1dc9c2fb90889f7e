/*
 * Bundles a self-handled in-app callback type with its campaign and an integer widget id.
 */
package com.moengage.plugin.base.model

import com.moengage.inapp.model.MoEInAppCampaign
import com.moengage.plugin.base.internal.model.SelfHandledInAppCallbackType

data class InAppCallback(
    val callbackType: SelfHandledInAppCallbackType,
    val inAppCampaign: MoEInAppCampaign,
    val widgetId: Int
)
