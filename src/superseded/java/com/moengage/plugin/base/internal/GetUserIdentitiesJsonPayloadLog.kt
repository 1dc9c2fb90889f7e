package com.moengage.plugin.base.internal

import org.json.JSONObject

/**
 * Supplies the getUserIdentities() payload line for an org.json JSONObject, which is rendered to
 * text when invoke() runs.
 */
internal class GetUserIdentitiesJsonPayloadLog(private val payload: JSONObject) : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper getUserIdentities() : payload: $payload"
    }
}
