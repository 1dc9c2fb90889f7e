/*
 * Forwards each push token that the FirebaseEventListener base reports to the plugin callback
 * layer, as a PUSH_TOKEN_GENERATED token event tagged with the FCM service.
 */
package com.moengage.plugin.base.push

import com.moengage.core.internal.logger.Logger
import com.moengage.firebase.listener.FirebaseEventListener
import com.moengage.plugin.base.CallbackHelper
import com.moengage.plugin.base.internal.model.events.EventType
import com.moengage.plugin.base.model.PushToken
import com.moengage.plugin.base.model.TokenEvent
import com.moengage.pushbase.model.PushService

open class PluginFirebaseEventListener : FirebaseEventListener() {

    private val tag = "MoEPluginBase_2.2.1_PluginFirebaseEventListener"

    override fun onTokenAvailable(token: String) {
        super.onTokenAvailable(token)

        Logger.v("$tag onTokenAvailable() : Token: $token")

        // PushService.FCM records which provider issued the token. A subclass that overrides this
        // open method must call super, or this event is not sent.
        val event = TokenEvent(EventType.PUSH_TOKEN_GENERATED, PushToken(token, PushService.FCM))
        CallbackHelper.sendOrQueueEvent(event)
    }
}
