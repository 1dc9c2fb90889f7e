/*
 * Builds a message naming the kotlinx JsonObject being processed, using its string form, each time
 * invoke() runs.
 */
package com.moengage.plugin.base.internal

import kotlinx.serialization.json.JsonObject

internal class GetUserIdentitiesExecutingLog(
    private val payload: JsonObject,
) : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper getUserIdentities() : executing for $payload"
    }
}
