package com.moengage.plugin.base.cards.internal

import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps each appId's cards event handler.
 */
internal object PluginInstanceProvider {
    /**
     * Go through getCardsEventHandlerForInstance. Its lock keeps two first calls for one appId
     * from making two handlers.
     */
    val callbackCache: MutableMap<String, CardsEventHandler> = ConcurrentHashMap()

    /**
     * The instance's handler, made on first use.
     */
    @Synchronized
    fun getCardsEventHandlerForInstance(appId: String): CardsEventHandler =
        callbackCache.getOrPut(appId) { CardsEventHandler() }
}
