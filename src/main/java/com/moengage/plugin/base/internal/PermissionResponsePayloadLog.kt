/*
 * Builds the permissionResponse() log line with the raw payload appended; a null payload prints as
 * null.
 */
package com.moengage.plugin.base.internal

internal class PermissionResponsePayloadLog(
    private val permissionResponse: String?
) : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper permissionResponse() : Payload: $permissionResponse "
    }
}
