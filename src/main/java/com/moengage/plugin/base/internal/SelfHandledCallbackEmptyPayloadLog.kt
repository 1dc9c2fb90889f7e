/*
 * A fixed log message for a selfHandledCallback() call made with an empty payload.
 */
package com.moengage.plugin.base.internal

internal object SelfHandledCallbackEmptyPayloadLog : Function0<String> {
    override fun invoke(): String = "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper selfHandledCallback() : Self Handled payload empty."
}
