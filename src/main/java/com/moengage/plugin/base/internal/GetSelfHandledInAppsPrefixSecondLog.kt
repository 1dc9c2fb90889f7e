/*
 * Returns text identical to GetSelfHandledInAppsPrefixLog's, giving the same
 * getSelfHandledInApps() log prefix.
 */
package com.moengage.plugin.base.internal

internal object GetSelfHandledInAppsPrefixSecondLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper getSelfHandledInApps() : "
    }
}
