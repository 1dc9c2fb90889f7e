/*
 * A fixed log message for a permissionResponse() call made with an empty payload.
 */
package com.moengage.plugin.base.internal

internal object PermissionResponseEmptyPayloadLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper permissionResponse() : Payload is empty"
    }
}
