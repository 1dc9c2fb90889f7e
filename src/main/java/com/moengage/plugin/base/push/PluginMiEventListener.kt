/*
 * Forwards each push token that the MiPushEventListener base reports to the plugin callback layer,
 * as a PUSH_TOKEN_GENERATED token event tagged with the MI_PUSH service.
 */
package com.moengage.plugin.base.push

import com.moengage.core.internal.logger.Logger
import com.moengage.mi.listener.MiPushEventListener
import com.moengage.plugin.base.CallbackHelper
import com.moengage.plugin.base.internal.model.events.EventType
import com.moengage.plugin.base.model.PushToken
import com.moengage.plugin.base.model.TokenEvent
import com.moengage.pushbase.model.PushService

open class PluginMiEventListener : MiPushEventListener() {

    private val tag = "MoEPluginBase_2.2.1_PluginMiEventListener"

    override fun onTokenAvailable(token: String) {
        super.onTokenAvailable(token)
        Logger.v("$tag onTokenAvailable() : Token: $token")
        // This matches the other push listeners except for the service tag, so consumers can tell
        // providers apart by PushService.MI_PUSH.
        val event = TokenEvent(
            EventType.PUSH_TOKEN_GENERATED,
            PushToken(token, PushService.MI_PUSH)
        )
        CallbackHelper.sendOrQueueEvent(event)
    }
}
