/*
 * Returns text identical to GetSelfHandledInAppPrefixLog's, giving the same getSelfHandledInApp()
 * log prefix.
 */
package com.moengage.plugin.base.internal

internal object GetSelfHandledInAppPrefixSecondLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper getSelfHandledInApp() : "
    }
}
