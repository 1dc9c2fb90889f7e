/*
 * Returns a fixed message, split over two concatenated literals, reporting that ad-id tracking is
 * being enabled.
 */
package com.moengage.plugin.base.internal

internal object DeviceIdentifierTrackingEnableAdIdLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper deviceIdentifierTrackingStatusUpdate(): " +
            "enabling ad-id tracking."
    }
}
