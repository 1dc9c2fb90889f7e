package com.moengage.plugin.base.internal

/**
 * Prefix-only message for getUserIdentities(), ending in a space.
 */
internal object GetUserIdentitiesPrefixFifthLog : Function0<String> {
    /**
     * Same text on every call, and callers append details after the trailing space.
     */
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper getUserIdentities() : "
    }
}
