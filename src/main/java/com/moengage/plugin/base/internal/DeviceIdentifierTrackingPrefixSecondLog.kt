/*
 * Returns text identical to DeviceIdentifierTrackingPrefixLog's, so both produce the same log
 * prefix.
 */
package com.moengage.plugin.base.internal

internal object DeviceIdentifierTrackingPrefixSecondLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper deviceIdentifierTracking(): "
    }
}
