/*
 * Returns a fixed message, ending in a trailing space, about attempting to provide self-handled
 * in-apps.
 */
package com.moengage.plugin.base.internal

internal object GetSelfHandledInAppsWillTryLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper getSelfHandledInApps() : Will try to provide self-handled in-app "
    }
}
