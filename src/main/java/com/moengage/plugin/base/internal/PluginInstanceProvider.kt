package com.moengage.plugin.base.internal

import com.moengage.plugin.base.internal.model.PluginInitConfig
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps, per appId, the instance's init config and its EventHandler.
 */
internal object PluginInstanceProvider {
    val initConfigCache: MutableMap<String, PluginInitConfig> = ConcurrentHashMap()
    val callbackCache: MutableMap<String, EventHandler> = ConcurrentHashMap()

    /**
     * The instance's handler, made on first use.
     */
    @Synchronized
    fun getCallbackHandlerForInstance(appId: String): EventHandler =
        callbackCache.getOrPut(appId) { EventHandler() }
}
