package com.moengage.plugin.base.internal

/**
 * Fixed selfHandledCallback() prefix, with the same text as SelfHandledCallbackPrefixLog.
 */
internal object SelfHandledCallbackPrefixSecondLog : Function0<String> {
    /**
     * Lines from this object and SelfHandledCallbackPrefixLog cannot be told apart by their text.
     */
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper selfHandledCallback() : "
    }
}
