package com.moengage.plugin.base.internal

/**
 * Fixed resetAppContext() prefix, with the same text as ResetAppContextPrefixLog.
 */
internal object ResetAppContextPrefixSecondLog : Function0<String> {
    /**
     * Same text as ResetAppContextPrefixLog, so edit both to keep the prefixes matching.
     */
    override fun invoke(): String = "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper resetAppContext() "
}
