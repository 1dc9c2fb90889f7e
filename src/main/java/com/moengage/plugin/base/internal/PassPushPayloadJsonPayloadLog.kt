/*
 * Builds the passPushPayload() log line with the push payload appended, only when invoked.
 */
package com.moengage.plugin.base.internal

import org.json.JSONObject

internal class PassPushPayloadJsonPayloadLog(
    private val pushPayload: JSONObject
) : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper passPushPayload() : Payload : $pushPayload"
    }
}
