/*
 * Supplies a fixed deviceIdentifierTracking() prefix message, with no space before the colon,
 * ending in a space.
 */
package com.moengage.plugin.base.internal

internal object DeviceIdentifierTrackingUpdatePrefixLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper deviceIdentifierTracking(): "
    }
}
