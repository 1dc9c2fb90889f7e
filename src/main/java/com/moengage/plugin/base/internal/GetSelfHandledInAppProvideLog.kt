/*
 * Supplies a fixed getSelfHandledInApp() message built from two literals joined with + and ending
 * in a trailing space.
 */
package com.moengage.plugin.base.internal

internal object GetSelfHandledInAppProvideLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper getSelfHandledInApp() : Will try " +
                "to provide self-handled in-app "
    }
}
