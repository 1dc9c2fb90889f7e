/*
 * Supplies a fixed deviceIdentifierTracking() prefix message that ends in a trailing space.
 */
package com.moengage.plugin.base.internal

internal object DeviceIdentifierTrackingPrefixLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper deviceIdentifierTracking(): "
    }
}
