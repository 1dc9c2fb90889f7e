/*
 * Supplies the deleteUser() log line, inserting the payload string exactly as it was passed in.
 */
package com.moengage.plugin.base.internal

internal class DeleteUserPayloadLog(
    private val userDeletionPayload: String
) : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper deleteUser() : Payload: $userDeletionPayload"
    }
}
