/*
 * Returns a fixed message, built from two concatenated literals, announcing that device-id
 * tracking is being disabled.
 */
package com.moengage.plugin.base.internal

internal object DeviceIdentifierTrackingDisableDeviceIdLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper deviceIdentifierTrackingStatusUpdate(): " +
            "disabling device-id tracking."
    }
}
