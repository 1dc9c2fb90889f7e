/*
 * Supplies a fixed getSelfHandledInApps() message reporting a blank payload, with no space before
 * the colon.
 */
package com.moengage.plugin.base.internal

internal object GetSelfHandledInAppsBlankPayloadLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper getSelfHandledInApps(): Payload is blank."
    }
}
