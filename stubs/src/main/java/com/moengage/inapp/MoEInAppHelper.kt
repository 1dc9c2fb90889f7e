// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.inapp

import android.content.Context
import com.moengage.core.internal.readServerFile
import com.moengage.inapp.listeners.InAppMessageListener
import com.moengage.inapp.listeners.SelfHandledCampaignsAvailableListener
import com.moengage.inapp.model.InAppPosition
import com.moengage.inapp.model.MoEInAppCampaign
import com.moengage.inapp.model.SelfHandledCampaignData
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Picks campaigns from the server's inapps.json by type, position and the instance's contexts.
 * Nothing is drawn: showing a campaign tells the registered listeners.
 */
class MoEInAppHelper private constructor() {
    internal val listeners = CopyOnWriteArrayList<InAppMessageListener>()
    private val contexts = mutableMapOf<String, Set<String>>()
    private var onScreen: MoEInAppCampaign? = null
    internal val selfHandledCounts = mutableMapOf<String, Int>()

    fun registerListener(listener: InAppMessageListener) {
        listeners.add(listener)
    }

    fun setInAppContext(context: Set<String>, appId: String) {
        contexts[appId] = context
    }

    fun resetInAppContext(appId: String) {
        contexts.remove(appId)
    }

    private fun campaigns(context: Context, appId: String, type: String): List<JSONObject> {
        val all = readServerFile(context, appId, "inapps.json")?.getJSONArray("campaigns")
            ?: return emptyList()
        val current = contexts[appId].orEmpty()
        return (0 until all.length()).map { all.getJSONObject(it) }.filter { campaign ->
            val wanted = campaign.optJSONArray("contexts")
            campaign.getString("type") == type &&
                (wanted == null || wanted.length() == 0 ||
                    (0 until wanted.length()).any { wanted.getString(it) in current })
        }
    }

    private fun show(campaign: JSONObject?) {
        onScreen = MoEInAppCampaign(
            (campaign ?: return).getString("campaignId"),
            campaign.getString("campaignName")
        )
        onConfigurationChanged()
    }

    fun showInApp(context: Context, appId: String) {
        show(campaigns(context, appId, "GENERAL").firstOrNull())
    }

    fun showNudge(context: Context, position: InAppPosition, appId: String) {
        show(campaigns(context, appId, "NUDGE").firstOrNull {
            position == InAppPosition.ANY || it.optString("position").equals(position.name, true)
        })
    }

    /** Shows the on-screen campaign again, as after a rotation. */
    fun onConfigurationChanged() {
        onScreen?.let { shown -> listeners.forEach { it.onShown(shown) } }
    }

    private fun selfHandled(context: Context, appId: String) =
        campaigns(context, appId, "SELF_HANDLED").map {
            SelfHandledCampaignData(
                it.getString("campaignId"),
                it.getString("campaignName"),
                it.getString("payload"),
                it.getLong("dismissInterval")
            )
        }

    fun getSelfHandledInApp(
        context: Context,
        appId: String,
        onSelfHandledInAppAvailable: (SelfHandledCampaignData) -> Unit
    ) {
        selfHandled(context, appId).firstOrNull()?.let(onSelfHandledInAppAvailable)
    }

    fun getSelfHandledInApps(
        context: Context,
        listener: SelfHandledCampaignsAvailableListener,
        appId: String
    ) {
        listener.onCampaignsAvailable(selfHandled(context, appId))
    }

    private fun count(key: String) {
        selfHandledCounts[key] = (selfHandledCounts[key] ?: 0) + 1
    }

    fun selfHandledShown(context: Context, campaignId: SelfHandledCampaignData) =
        count("${campaignId.campaignId}/shown")

    fun selfHandledClicked(context: Context, campaignId: SelfHandledCampaignData, buttonIndex: Int) =
        count("${campaignId.campaignId}/clicked/$buttonIndex")

    fun selfHandledDismissed(context: Context, campaignId: SelfHandledCampaignData) =
        count("${campaignId.campaignId}/dismissed")

    companion object {
        private val instance = MoEInAppHelper()
        fun getInstance(): MoEInAppHelper = instance
    }
}
