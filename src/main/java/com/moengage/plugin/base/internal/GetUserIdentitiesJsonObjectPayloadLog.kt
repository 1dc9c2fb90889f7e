/*
 * Supplies the getUserIdentities() payload log line; the kotlinx JsonObject is turned into text
 * through its toString() only when invoke() runs.
 */
package com.moengage.plugin.base.internal

import kotlinx.serialization.json.JsonObject

internal class GetUserIdentitiesJsonObjectPayloadLog(
    private val payload: JsonObject
) : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper getUserIdentities() : payload: $payload"
    }
}
