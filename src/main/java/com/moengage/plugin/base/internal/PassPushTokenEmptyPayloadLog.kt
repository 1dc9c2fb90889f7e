/*
 * A fixed log message for a passPushToken() call made with an empty payload.
 */
package com.moengage.plugin.base.internal

internal object PassPushTokenEmptyPayloadLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper passPushToken() Payload is empty"
    }
}
