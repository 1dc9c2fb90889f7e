/*
 * Builds the passPushToken() log line with the parsed token JSON appended, only when invoked.
 */
package com.moengage.plugin.base.internal

import org.json.JSONObject

internal class PassPushTokenJsonPayloadLog(
    private val tokenJson: JSONObject
) : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper passPushToken(): Payload: $tokenJson"
    }
}
