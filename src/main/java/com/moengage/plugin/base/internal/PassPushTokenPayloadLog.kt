/*
 * Builds the passPushToken() log line with the raw payload string appended, when invoked.
 */
package com.moengage.plugin.base.internal

internal class PassPushTokenPayloadLog(
    private val tokenPayload: String
) : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper passPushToken(): Payload: $tokenPayload"
    }
}
