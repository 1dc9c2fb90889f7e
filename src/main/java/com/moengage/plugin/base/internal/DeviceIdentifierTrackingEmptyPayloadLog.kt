/*
 * Returns a fixed message reporting that the device identifier tracking payload is empty.
 */
package com.moengage.plugin.base.internal

internal object DeviceIdentifierTrackingEmptyPayloadLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper deviceIdentifierTracking(): Payload is empty"
    }
}
