// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.inapp.listeners

import com.moengage.inapp.model.MoEInAppCampaign
import com.moengage.inapp.model.SelfHandledCampaignData

/** Told of an in-app campaign's life. */
open class InAppMessageListener {
    open fun onShown(inAppCampaign: MoEInAppCampaign) {}
    open fun onClosed(inAppCampaign: MoEInAppCampaign) {}
    open fun onCustomAction(inAppCampaign: MoEInAppCampaign) {}
    open fun onSelfHandledAvailable(inAppCampaign: MoEInAppCampaign) {}
    open fun onNavigation(inAppCampaign: MoEInAppCampaign): Boolean = false
}

fun interface SelfHandledCampaignsAvailableListener {
    fun onCampaignsAvailable(campaigns: List<SelfHandledCampaignData>)
}
