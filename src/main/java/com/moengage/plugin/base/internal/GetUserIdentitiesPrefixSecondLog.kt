/*
 * Returns a fixed getUserIdentities() log prefix, identical to the other numbered prefix objects.
 */
package com.moengage.plugin.base.internal

internal object GetUserIdentitiesPrefixSecondLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper getUserIdentities() : "
    }
}
