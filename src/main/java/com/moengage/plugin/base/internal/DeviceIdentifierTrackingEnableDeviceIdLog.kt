/*
 * Returns a fixed message, built from two concatenated literals, announcing that device-id
 * tracking is being enabled.
 */
package com.moengage.plugin.base.internal

internal object DeviceIdentifierTrackingEnableDeviceIdLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper deviceIdentifierTrackingStatusUpdate(): " +
            "enabling device-id tracking."
    }
}
