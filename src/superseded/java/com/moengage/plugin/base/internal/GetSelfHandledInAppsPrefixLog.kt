/*
 * Supplies a fixed getSelfHandledInApps() prefix message that ends in a trailing space.
 */
package com.moengage.plugin.base.internal

internal object GetSelfHandledInAppsPrefixLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper getSelfHandledInApps() : "
    }
}
