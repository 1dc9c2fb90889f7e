package com.moengage.plugin.base.internal

/**
 * Supplies the getUserIdentities() payload line, inserting the payload string exactly as it was
 * passed in.
 */
internal class GetUserIdentitiesPayloadLog(private val payload: String) : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper getUserIdentities() : payload: $payload"
    }
}
