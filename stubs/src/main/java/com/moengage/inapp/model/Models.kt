// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.inapp.model

import org.json.JSONObject

enum class InAppPosition { TOP, BOTTOM, ANY }

enum class NavigationType { SCREEN, DEEPLINK }

class NavigationAction(
    val navigationType: NavigationType,
    val navigationUrl: String,
    val keyValuePairs: Map<String, Any>?
)

class CustomAction(val keyValuePairs: Map<String, Any>?)

class SelfHandledCampaign(val payload: String, val dismissInterval: Long, val isCancellable: Boolean)

class CampaignContext(val payload: JSONObject)

/** A campaign as the in-app listeners get it. */
class MoEInAppCampaign(
    val campaignId: String,
    val campaignName: String,
    val campaignContext: CampaignContext = CampaignContext(JSONObject()),
    val navigationAction: NavigationAction? = null,
    val customAction: CustomAction? = null,
    val selfHandledCampaign: SelfHandledCampaign? = null
) {
    override fun toString(): String = "MoEInAppCampaign(campaignId=$campaignId, campaignName=$campaignName)"
}

/** A self-handled campaign: its id, name, payload and dismiss interval. */
data class SelfHandledCampaignData(
    val campaignId: String,
    val campaignName: String,
    val payload: String,
    val dismissInterval: Long
)
