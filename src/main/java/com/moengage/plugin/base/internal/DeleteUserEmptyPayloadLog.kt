/*
 * Returns, on each invoke(), a fixed message reporting an empty user-deletion payload.
 */
package com.moengage.plugin.base.internal

internal object DeleteUserEmptyPayloadLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper deleteUser() : Payload is empty"
    }
}
