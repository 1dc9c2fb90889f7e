/*
 * Returns a fixed message reporting a blank payload for the plural self-handled in-apps request.
 */
package com.moengage.plugin.base.internal

internal object GetSelfHandledInAppsBlankPayloadLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper getSelfHandledInApps(): Payload is blank."
    }
}
