package com.moengage.plugin.base.internal

/**
 * Has the same text as DeleteUserPrefixThirdLog, so either yields an identical line.
 */
internal object DeleteUserPrefixLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper deleteUser(): "
    }
}
