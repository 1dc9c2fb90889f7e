/*
 * A fixed log message for a setAlias() call made with an empty payload.
 */
package com.moengage.plugin.base.internal

internal object SetAliasEmptyPayloadLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper setAlias() : Alias payload is empty."
    }
}
