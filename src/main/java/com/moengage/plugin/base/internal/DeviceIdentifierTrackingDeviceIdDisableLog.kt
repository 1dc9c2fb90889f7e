/*
 * Supplies a fixed deviceIdentifierTrackingStatusUpdate() message for disabling device-id
 * tracking; each invoke() returns the same text.
 */
package com.moengage.plugin.base.internal

internal object DeviceIdentifierTrackingDeviceIdDisableLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper deviceIdentifierTrackingStatusUpdate(): disabling device-id tracking."
    }
}
