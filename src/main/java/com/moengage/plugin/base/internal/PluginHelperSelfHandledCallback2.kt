package com.moengage.plugin.base.internal

/**
 * Log message for selfHandledCallback() when the self-handled payload is empty.
 */
internal object PluginHelperSelfHandledCallback2 : Function0<String> {
    override fun invoke(): String = "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper selfHandledCallback() : Self Handled payload empty."
}
