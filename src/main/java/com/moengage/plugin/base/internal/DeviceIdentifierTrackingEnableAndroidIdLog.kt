/*
 * Returns a fixed message, built from two concatenated literals, announcing that android-id
 * tracking is being enabled.
 */
package com.moengage.plugin.base.internal

internal object DeviceIdentifierTrackingEnableAndroidIdLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper deviceIdentifierTrackingStatusUpdate(): " +
            "enabling android-id tracking."
    }
}
