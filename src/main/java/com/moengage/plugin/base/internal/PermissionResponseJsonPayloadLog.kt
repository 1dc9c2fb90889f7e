/*
 * Builds the permissionResponse() log line with the parsed JSON payload appended, when invoked.
 */
package com.moengage.plugin.base.internal

import org.json.JSONObject

internal class PermissionResponseJsonPayloadLog(
    private val permissionResponse: JSONObject
) : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper permissionResponse() : Payload Json: $permissionResponse"
    }
}
