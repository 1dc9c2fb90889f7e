/*
 * Builds a user-identities log message that embeds the raw payload string exactly as given.
 */
package com.moengage.plugin.base.internal

internal class GetUserIdentitiesPayloadLog(
    private val payload: String,
) : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper getUserIdentities() : payload: $payload"
    }
}
