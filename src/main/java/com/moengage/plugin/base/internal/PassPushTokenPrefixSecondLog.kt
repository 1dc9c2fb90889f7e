package com.moengage.plugin.base.internal

/**
 * Fixed passPushToken() log prefix, with the same text as PassPushTokenPrefixLog.
 */
internal object PassPushTokenPrefixSecondLog : Function0<String> {
    /**
     * Returns the same string as PassPushTokenPrefixLog on every call.
     */
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper passPushToken() : "
    }
}
