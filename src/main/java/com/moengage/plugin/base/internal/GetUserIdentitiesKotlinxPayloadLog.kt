/*
 * Builds the same payload message as the JSONObject variant, but from a kotlinx JsonObject payload
 * instead.
 */
package com.moengage.plugin.base.internal

import kotlinx.serialization.json.JsonObject

internal class GetUserIdentitiesKotlinxPayloadLog(
    private val payload: JsonObject,
) : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper getUserIdentities() : payload: $payload"
    }
}
