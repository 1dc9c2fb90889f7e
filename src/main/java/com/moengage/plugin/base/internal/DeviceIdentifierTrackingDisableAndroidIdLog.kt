/*
 * Returns a fixed message, built from two concatenated literals, announcing that android-id
 * tracking is being disabled.
 */
package com.moengage.plugin.base.internal

internal object DeviceIdentifierTrackingDisableAndroidIdLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper deviceIdentifierTrackingStatusUpdate(): " +
            "disabling android-id tracking."
    }
}
