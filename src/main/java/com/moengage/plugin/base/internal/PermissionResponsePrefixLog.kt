/*
 * A fixed permissionResponse() log prefix, returned on each invoke.
 */
package com.moengage.plugin.base.internal

internal object PermissionResponsePrefixLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper permissionResponse() : "
    }
}
