/*
 * Returns a fixed deviceIdentifierTracking() log prefix that ends with a colon and a trailing
 * space.
 */
package com.moengage.plugin.base.internal

internal object DeviceIdentifierTrackingPrefixLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper deviceIdentifierTracking(): "
    }
}
