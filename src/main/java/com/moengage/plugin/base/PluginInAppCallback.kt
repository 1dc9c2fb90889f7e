/*
 * Forwards in-app campaign lifecycle callbacks to the plugin layer. Each override wraps the
 * campaign in an InAppEvent tagged with the matching EventType and hands it to
 * CallbackHelper.sendOrQueueEvent. PluginInitializer registers an instance only when the in-app
 * module is present. Every override catches Exception and only logs it, so a forwarding failure is
 * not thrown back into the listener dispatch.
 */
package com.moengage.plugin.base

import com.moengage.core.internal.logger.Logger
import com.moengage.inapp.listeners.InAppMessageListener
import com.moengage.inapp.model.MoEInAppCampaign
import com.moengage.plugin.base.internal.model.events.EventType
import com.moengage.plugin.base.model.InAppEvent

internal open class PluginInAppCallback : InAppMessageListener() {

    /**
     * Prefixes every log line from this class so its entries can be filtered.
     */
    private val tag = "MoEPluginBase_2.2.1_PluginInAppCallback"

    override fun onCustomAction(inAppCampaign: MoEInAppCampaign) {
        try {
            super.onCustomAction(inAppCampaign)
            Logger.v("$tag onCustomAction() : $inAppCampaign")
            CallbackHelper.sendOrQueueEvent(InAppEvent(EventType.INAPP_CUSTOM_ACTION, inAppCampaign))
        } catch (e: Exception) {
            Logger.e("$tag onCustomAction() : ", e)
        }
    }

    override fun onClosed(inAppCampaign: MoEInAppCampaign) {
        try {
            super.onClosed(inAppCampaign)
            Logger.v("$tag onClosed() : $inAppCampaign")
            CallbackHelper.sendOrQueueEvent(InAppEvent(EventType.INAPP_CLOSED, inAppCampaign))
        } catch (e: Exception) {
            Logger.e("$tag onClosed() : ", e)
        }
    }

    /**
     * Returns true even when forwarding throws, and does not call the superclass implementation.
     */
    override fun onNavigation(inAppCampaign: MoEInAppCampaign): Boolean {
        try {
            Logger.v("$tag onNavigation() : $inAppCampaign")
            CallbackHelper.sendOrQueueEvent(InAppEvent(EventType.INAPP_NAVIGATION, inAppCampaign))
        } catch (e: Exception) {
            Logger.e("$tag onNavigation() : ", e)
        }
        return true
    }

    override fun onSelfHandledAvailable(inAppCampaign: MoEInAppCampaign) {
        try {
            super.onSelfHandledAvailable(inAppCampaign)
            Logger.v("$tag onSelfHandledAvailable() : $inAppCampaign")
            CallbackHelper.sendOrQueueEvent(InAppEvent(EventType.INAPP_SELF_HANDLED_AVAILABLE, inAppCampaign))
        } catch (e: Exception) {
            Logger.e("$tag onSelfHandledAvailable() : ", e)
        }
    }

    /**
     * Like onNavigation, this skips the superclass call and only forwards the event.
     */
    override fun onShown(inAppCampaign: MoEInAppCampaign) {
        try {
            Logger.v("$tag onShown() : $inAppCampaign")
            CallbackHelper.sendOrQueueEvent(InAppEvent(EventType.INAPP_SHOWN, inAppCampaign))
        } catch (e: Exception) {
            Logger.e("$tag onShown() : ", e)
        }
    }
}
