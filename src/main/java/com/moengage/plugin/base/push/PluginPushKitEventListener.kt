/*
 * Forwards each push token that the PushKitEventListener base reports to the plugin callback
 * layer, as a PUSH_TOKEN_GENERATED token event tagged with the PUSH_KIT service.
 */
package com.moengage.plugin.base.push

import com.moengage.core.internal.logger.Logger
import com.moengage.hms.pushkit.listener.PushKitEventListener
import com.moengage.plugin.base.CallbackHelper
import com.moengage.plugin.base.internal.model.events.EventType
import com.moengage.plugin.base.model.PushToken
import com.moengage.plugin.base.model.TokenEvent
import com.moengage.pushbase.model.PushService

open class PluginPushKitEventListener : PushKitEventListener() {
    private val tag = "MoEPluginBase_2.2.1_PluginPushKitEventListener"

    override fun onTokenAvailable(token: String) {
        // The base listener's own handling runs before the token is logged and forwarded, so an
        // exception thrown there stops the event from being sent.
        super.onTokenAvailable(token)

        Logger.v("$tag onTokenAvailable() : Token: $token")

        val event = TokenEvent(
            EventType.PUSH_TOKEN_GENERATED,
            PushToken(token, PushService.PUSH_KIT)
        )
        CallbackHelper.sendOrQueueEvent(event)
    }
}
