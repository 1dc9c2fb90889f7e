/*
 * Builds the setAlias() log line with the raw payload appended; null prints as null.
 */
package com.moengage.plugin.base.internal

internal class SetAliasPayloadLog(
    private val aliasPayload: String?
) : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper setAlias() : aliasPayload: $aliasPayload"
    }
}
