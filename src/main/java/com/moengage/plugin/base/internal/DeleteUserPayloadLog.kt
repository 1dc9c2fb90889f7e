/*
 * Builds a user-deletion log message that embeds the raw payload string unchanged when invoke()
 * runs.
 */
package com.moengage.plugin.base.internal

internal class DeleteUserPayloadLog(
    private val userDeletionPayload: String,
) : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper deleteUser() : Payload: $userDeletionPayload"
    }
}
