/*
 * Supplies a fixed getSelfHandledInApp() message reporting a blank payload, with no space before
 * the colon.
 */
package com.moengage.plugin.base.internal

internal object GetSelfHandledInAppBlankPayloadLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper getSelfHandledInApp(): Payload is blank."
    }
}
