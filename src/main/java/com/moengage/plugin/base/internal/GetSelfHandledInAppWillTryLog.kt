/*
 * Returns a fixed message, ending in a trailing space, about attempting to provide a self-handled
 * in-app.
 */
package com.moengage.plugin.base.internal

internal object GetSelfHandledInAppWillTryLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper getSelfHandledInApp() : Will try to provide self-handled in-app "
    }
}
