package com.moengage.plugin.base.internal

/**
 * Fixed setAlias() log prefix, with the same text as SetAliasPrefixLog.
 */
internal object SetAliasPrefixSecondLog : Function0<String> {
    /**
     * The output is identical to SetAliasPrefixLog, so either object yields the same line.
     */
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper setAlias() : "
    }
}
