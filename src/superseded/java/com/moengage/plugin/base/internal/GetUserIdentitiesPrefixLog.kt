package com.moengage.plugin.base.internal

/**
 * Supplies a fixed getUserIdentities() prefix message that ends in a trailing space.
 */
internal object GetUserIdentitiesPrefixLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper getUserIdentities() : "
    }
}
