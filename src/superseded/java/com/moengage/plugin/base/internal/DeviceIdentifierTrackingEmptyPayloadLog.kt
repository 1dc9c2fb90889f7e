/*
 * Supplies a fixed deviceIdentifierTracking() message reporting that the payload is empty.
 */
package com.moengage.plugin.base.internal

internal object DeviceIdentifierTrackingEmptyPayloadLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper deviceIdentifierTracking(): Payload is empty"
    }
}
