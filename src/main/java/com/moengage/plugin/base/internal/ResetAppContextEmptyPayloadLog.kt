/*
 * A fixed log message for a resetAppContext() call made with an empty payload.
 */
package com.moengage.plugin.base.internal

internal object ResetAppContextEmptyPayloadLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper resetAppContext() Payload is empty."
    }
}
