/*
 * Builds a user-identities log message from an org.json JSONObject payload, rendered through
 * string interpolation.
 */
package com.moengage.plugin.base.internal

import org.json.JSONObject

internal class GetUserIdentitiesJsonPayloadLog(
    private val payload: JSONObject,
) : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper getUserIdentities() : payload: $payload"
    }
}
