/*
 * Builds the resetAppContext() log line with the raw context payload appended.
 */
package com.moengage.plugin.base.internal

internal class ResetAppContextPayloadLog(
    private val contextPayload: String
) : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper resetAppContext() : Will reset app context $contextPayload"
    }
}
