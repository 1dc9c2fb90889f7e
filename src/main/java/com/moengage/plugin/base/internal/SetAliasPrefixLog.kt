/*
 * A fixed setAlias() log prefix, returned on each invoke.
 */
package com.moengage.plugin.base.internal

internal object SetAliasPrefixLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper setAlias() : "
    }
}
