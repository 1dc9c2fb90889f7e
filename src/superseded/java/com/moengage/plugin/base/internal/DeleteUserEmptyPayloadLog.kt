/*
 * Supplies a fixed deleteUser() message reporting that the payload is empty.
 */
package com.moengage.plugin.base.internal

internal object DeleteUserEmptyPayloadLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper deleteUser() : Payload is empty"
    }
}
