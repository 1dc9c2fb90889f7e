/*
 * A fixed requestPushPermission() log prefix, returned on each invoke of the object.
 */
package com.moengage.plugin.base.internal

internal object RequestPushPermissionPrefixLog : Function0<String> {

    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper requestPushPermission() : "
    }
}
