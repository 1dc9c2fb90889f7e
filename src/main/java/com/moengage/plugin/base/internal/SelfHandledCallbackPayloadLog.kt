/*
 * Builds the selfHandledCallback() log line with the raw payload string appended.
 */
package com.moengage.plugin.base.internal

internal class SelfHandledCallbackPayloadLog(
    private val selfHandledPayload: String
) : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper selfHandledCallback() : $selfHandledPayload"
    }
}
