/*
 * Returns a fixed message reporting a blank payload for the single self-handled in-app request.
 */
package com.moengage.plugin.base.internal

internal object GetSelfHandledInAppBlankPayloadLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper getSelfHandledInApp(): Payload is blank."
    }
}
