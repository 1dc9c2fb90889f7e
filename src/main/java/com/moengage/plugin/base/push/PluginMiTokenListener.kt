/*
 * Turns each push token the SDK reports into a PUSH_TOKEN_GENERATED TokenEvent and passes it to
 * EventHandler.queueOrSendEvent.
 */
package com.moengage.plugin.base.push

import com.moengage.plugin.base.internal.EventHandler
import com.moengage.plugin.base.internal.model.events.EventType
import com.moengage.plugin.base.internal.model.events.push.TokenEvent
import com.moengage.pushbase.listener.TokenAvailableListener
import com.moengage.pushbase.model.Token

open class PluginMiTokenListener : TokenAvailableListener {
    override fun onTokenAvailable(token: Token) {
        // The token is passed through unchanged, and the event type is fixed, so every callback
        // produces the same kind of event.
        EventHandler.queueOrSendEvent(TokenEvent(EventType.PUSH_TOKEN_GENERATED, token))
    }
}
