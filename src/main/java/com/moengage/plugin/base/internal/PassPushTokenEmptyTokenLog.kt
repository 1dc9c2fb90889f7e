/*
 * A fixed log message for a passPushToken() call whose token is empty.
 */
package com.moengage.plugin.base.internal

internal object PassPushTokenEmptyTokenLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper passPushToken(): token cannot be empty."
    }
}
