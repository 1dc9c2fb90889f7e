package com.moengage.plugin.base.internal

import kotlinx.serialization.json.JsonObject

/**
 * Supplies a getUserIdentities() line naming the JsonObject it runs for, which is rendered to text
 * only when invoke() is called.
 */
internal class GetUserIdentitiesExecutingLog(private val payload: JsonObject): Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper getUserIdentities() : executing for $payload"
    }
}
