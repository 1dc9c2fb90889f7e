/*
 * Supplies a fixed deviceIdentifierTrackingStatusUpdate() message for enabling ad-id tracking;
 * each invoke() returns the same text.
 */
package com.moengage.plugin.base.internal

internal object DeviceIdentifierTrackingAdIdEnableLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper deviceIdentifierTrackingStatusUpdate(): enabling ad-id tracking."
    }
}
